package com.galdezo.goldenmanager.trainings;

import com.galdezo.goldenmanager.application.BaseApplication;
import com.galdezo.goldenmanager.constants.GlobalHelper;
import com.galdezo.goldenmanager.model.bundle.trainings.TrainingBundle;
import com.galdezo.goldenmanager.model.pojos.trainings.Training;
import com.galdezo.goldenmanager.model.pojos.trainings.TrainingType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Instant;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Static helper that manages the user's trainings. Holds the fetched trainings and
 * previews of planned trainings, grouped by skill.
 */
public class TrainingsManager {

	/**
	 * Emitting on this subject stops the future trainings remover stream from the outside.
	 */
	public static final PublishSubject<Void> futureTrainingsRemoverSubject = PublishSubject.create();

	/**
	 * Subscription of the running future trainings remover stream.
	 */
	private static Subscription subscription = null;

	private static Observable<Void> futureTrainingsRemoverStopped() { return futureTrainingsRemoverSubject.asObservable(); }



	/* Pass Params */
	public static int passSlots = 0;
	public static int attackSlots = 0;
	public static int defenseSlots = 0;
	public static int staminaAmount = 100;
	/* End Pass Params */

	// All training types available (attack, defense, ...)
	public static final ArrayList<TrainingType> trainingTypesAttack = new ArrayList<>();
	public static final ArrayList<TrainingType> trainingTypesPassing = new ArrayList<>();
	public static final ArrayList<TrainingType> trainingTypesDefense = new ArrayList<>();
	public static final ArrayList<TrainingType> trainingTypesStamina = new ArrayList<>();

	//My trainings for every group
	public static final ArrayList<TrainingBundle> myTrainingsAttack = new ArrayList<>();
	public static final ArrayList<TrainingBundle> myTrainingsPassing = new ArrayList<>();
	public static final ArrayList<TrainingBundle> myTrainingsDefense = new ArrayList<>();
	public static final ArrayList<TrainingBundle> myTrainingsStamina = new ArrayList<>();

	//All my trainings, split into completed, future and pending (not yet planned) ones
	public static final ArrayList<TrainingBundle> trainingBundles = new ArrayList<>();
	public static final ArrayList<TrainingBundle> completedTrainings = new ArrayList<>();
	public static final ArrayList<TrainingBundle> futureTrainings = new ArrayList<>();
	public static final ArrayList<TrainingBundle> pendingTrainings = new ArrayList<>();

	//Current and completing now trainings
	public static TrainingBundle currentTraining = null;
	public static TrainingBundle completingNowTraining = null;
	public static DateTime latestTrainingTime;

	//whether the trainings are visible, used to report unplanned trainings
	public static boolean isTrainingsVisible = false;

	//the moment of the last trainings calculation
	public static Instant instantForTrainings;

	//the fetched trainings the bundles are built from
	public static ArrayList<Training> myTrainings = new ArrayList<>();

	/**
	 * Unplanned trainings are reported only while the trainings are visible.
	 */
	public static boolean unplannedTranings() {
		return isTrainingsVisible && pendingTrainings.size() > 0;
	}

	/** Brand new trainings being created from Service
	 * @param fetchedTrainings the just fetched trainings, to be created as treinings bundle */
	public static void parseTrainings(final ArrayList<Training> fetchedTrainings) {

			myTrainingsAttack.clear();
			myTrainingsDefense.clear();
			myTrainingsPassing.clear();
			myTrainingsStamina.clear();

			// Keeps the caller's list itself, so later addTrainings calls append to that same
			// list.
			myTrainings = fetchedTrainings;
			// Bundles have to exist before calculateTrainings reads them. Pending trainings are
			// left untouched.
			createTrainingBundle();
			createTrainingTypes(trainingTypesAttack, GlobalHelper.TrainingTypeEnum.ATTACK);
			createTrainingTypes(trainingTypesPassing, GlobalHelper.TrainingTypeEnum.PASSING);
			createTrainingTypes(trainingTypesDefense, GlobalHelper.TrainingTypeEnum.DEFENSE);
			createTrainingTypes(trainingTypesStamina, GlobalHelper.TrainingTypeEnum.STAMINA);
			calculateTrainings();
	}

	public static void addTrainings(final ArrayList<Training> fetchedTrainings) {

			// The skill groups are cleared because createTrainingBundle re-adds every bundle into
			// them.
			myTrainingsAttack.clear();
			myTrainingsDefense.clear();
			myTrainingsPassing.clear();
			myTrainingsStamina.clear();
			trainingBundles.clear();

			myTrainings.addAll(fetchedTrainings);
			createTrainingBundle();
			calculateTrainings();
	}

	/** Creates and fills a training bundle whit trainings information to get started,
	 * filters completed trainings, useful information, and places them in training bundles.
	 * Finally puts the current training and next training */
	private static void createTrainingBundle() {

		HashMap<String, TrainingType> trainingTypes = BaseApplication.getInstance().getGoldenSession().getTrainingTypes();
		DateTime now = new DateTime(BaseApplication.getInstance().getServerTime());

		completedTrainings.clear();
		trainingBundles.clear();
		futureTrainings.clear();

		for (Training training: myTrainings) {

			TrainingBundle trainingBundle = new TrainingBundle();
			trainingBundle.setTraining(training);
			TrainingType type = trainingTypes.get(training.getTrainingTypeId());

			// Trainings whose type id is missing from the session are dropped from every list.
			if (type != null) {

				trainingBundle.setTrainingType(type);
				trainingBundle.setTrainingTypeEnum(type.getType());
				trainingBundle.setPlanified(true);

				addToCorrectSkillGroup(trainingBundle, type);
 				DateTime trainingTime = new DateTime(trainingBundle.getTrainingDate());
				//already completed trainings, just show, not interested in calculating stuff
				if (now.isAfter(trainingTime) || now.isEqual(trainingTime) ) {
					completedTrainings.add(trainingBundle);
				} else {

					//the idea is just to determine the current training
					//and let the future trainings for the nex step
					if (currentTraining == null) {
						setCurrentTraining(trainingBundle);
					} else if (trainingTime.isAfter(now)) {

						//this is a future training
						futureTrainings.add(trainingBundle);
					}
				}

				trainingBundles.add(trainingBundle);
			}
		}

		// Both remove calls do nothing when the bundle is absent or null.
		futureTrainings.remove(currentTraining);
		futureTrainings.remove(completingNowTraining);
	}

	public static void addPendingTraining(TrainingBundle bundle) {

		futureTrainings.add(bundle);
		pendingTrainings.add(bundle);
		// Pending bundles are also kept in futureTrainings and in a skill group, so removing one
		// has to touch all three lists.
		addToCorrectSkillGroup(bundle, bundle.getTrainingType());
	}

	private static void addToCorrectSkillGroup(TrainingBundle bundle, TrainingType type) {

		if (type.getType() == GlobalHelper.TrainingTypeEnum.ATTACK) {
			myTrainingsAttack.add(bundle);
		} else if (type.getType() == GlobalHelper.TrainingTypeEnum.DEFENSE) {
			myTrainingsDefense.add(bundle);
		} else if (type.getType() == GlobalHelper.TrainingTypeEnum.PASSING) {
			myTrainingsPassing.add(bundle);
		} else if (type.getType() == GlobalHelper.TrainingTypeEnum.STAMINA) {
			myTrainingsStamina.add(bundle);
		}
	}

	public static void addTrainingsAfterCompletion(ArrayList<Training> fetchedTrainings) {

		// Rebuilds everything from the fetched list alone. Pending trainings are kept and are
		// counted again by calculateTrainings.
		myTrainings.clear();
		trainingBundles.clear();
		futureTrainings.clear();

		myTrainingsAttack.clear();
		myTrainingsDefense.clear();
		myTrainingsPassing.clear();
		myTrainingsStamina.clear();

		myTrainings.addAll(fetchedTrainings);
		createTrainingBundle();
		calculateTrainings();
	}

	/**
	 * @param bundle training bundle to be extracted
	 *               Assumes current pending trainings do not overlap and every bundles do not
	 *               overlap in their time too.
	 *               So when extracting one, every pending training queued after it is moved
	 *               back by the duration of the extracted one.
	 */
	public static void removePendingTraining(TrainingBundle bundle) {

		// Every pending training after the removed one moves earlier by its duration. With a
		// duration of 600 s, each later end date moves back 600000 ms. If the bundle is not
		// pending, indexOf returns -1 and every pending training is shifted.
		int indexLastPending = pendingTrainings.indexOf(bundle);
		int sizePending = pendingTrainings.size() - 1;

		if (indexLastPending < sizePending) {
			//checking further coming pending queued trainings
			for (int i = indexLastPending + 1; i < pendingTrainings.size(); i++) {

				TrainingBundle trainingBundleToUpdate = pendingTrainings.get(i);
				long millisToUpdate = trainingBundleToUpdate.getTrainingDate().getTime();
				// 1000L keeps the seconds-to-millis product in long arithmetic.
				long millisToReduce =  bundle.getTrainingType().getDuration() * 1000L;
				long newTime = millisToUpdate - millisToReduce;
				trainingBundleToUpdate.setTrainingDate(new Date(newTime));
			}
		}

		pendingTrainings.remove(bundle);
		futureTrainings.remove(bundle);
		removeFromCorrectSkillGroup(bundle, bundle.getTrainingType());
		calculateTrainings();
	}

	public static TrainingBundle newPendingTrainingBundle(TrainingType trainingType) {

		boolean hasFutureTrainings = futureTrainings.size() > 0;
		boolean hasTrainingsToAddOnTop = trainingBundles.size() > 0;
		TrainingBundle lastActiveTraining;

		// The new bundle is chained after the last future training, or else after the last planned
		// one. It ends one duration later: an end of T with 900 s gives T + 900000 ms. Returns
		// null when there are no trainings at all.
		if (hasFutureTrainings) {
			lastActiveTraining = futureTrainings.get(futureTrainings.size() - 1);
		} else if (hasTrainingsToAddOnTop) {
			lastActiveTraining = trainingBundles.get(trainingBundles.size() - 1);
		} else {
			return null;
		}

		TrainingBundle trainingBundle = new TrainingBundle();
		trainingBundle.setTrainingType(trainingType);
		long time = lastActiveTraining.getTrainingDate().getTime();
		trainingBundle.setTrainingDate(new Date(trainingType.getDuration() * 1000L + time));
		trainingBundle.setPlanified(false);
		trainingBundle.setTrainingTypeEnum(trainingType.getType());

		return trainingBundle;
	}

	public static void removeFromCorrectSkillGroup(TrainingBundle bundle, TrainingType trainingType) {

		if (trainingType.getType() == GlobalHelper.TrainingTypeEnum.ATTACK) {
			myTrainingsAttack.remove(bundle);
		} else if (trainingType.getType() == GlobalHelper.TrainingTypeEnum.DEFENSE) {
			myTrainingsDefense.remove(bundle);
		} else if (trainingType.getType() == GlobalHelper.TrainingTypeEnum.PASSING) {
			myTrainingsPassing.remove(bundle);
		} else if (trainingType.getType() == GlobalHelper.TrainingTypeEnum.STAMINA) {
			myTrainingsStamina.remove(bundle);
		}
	}

	/**
	 * @param thisMoment moment to filter active trainings
	 * @return the first active training found for that date.
	 */
	public static TrainingBundle getActiveTraining(long thisMoment) {

		DateTime now = new DateTime(thisMoment);

		// Only planned bundles are checked, never pending ones. The first match in list order
		// wins.
		for (TrainingBundle bundle : trainingBundles) {

			DateTime trainingDate = new DateTime(bundle.getTrainingDate());
			DateTime trainingStart = new DateTime(bundle.getTrainingDate());
			// The training date is the end time, and the start is the end minus the duration in
			// seconds. Both bounds are exclusive, so a moment exactly at the start or end matches
			// nothing.
			trainingStart = trainingStart.minus(bundle.getTrainingType().getDuration() * 1000L);

			if (now.isAfter(trainingStart) && now.isBefore(trainingDate)) {
				return bundle;
			}
		}

		return null;
	}


	/**
	 * Recalculates skill slots, stamina and the latest training time for all trainings
	 */
	public static void calculateTrainings() {

		attackSlots = 0;
		passSlots = 0;
		defenseSlots = 0;
		staminaAmount = 100;

		// Both lists must be sorted before they are joined, because the stamina clamping above and
		// latestTrainingTime below both rely on ascending end dates.
		sortArrayByTrainingDate(pendingTrainings);
		sortArrayByTrainingDate(trainingBundles);

		latestTrainingTime = null;

		// we set a new current time, we are going to calculate until now for trainings
		instantForTrainings = new Instant();
		ArrayList<TrainingBundle> joinTrainingBundles = new ArrayList<>();
		joinTrainingBundles.addAll(trainingBundles);
		joinTrainingBundles.addAll(pendingTrainings);

		for (TrainingBundle bundle : joinTrainingBundles ) {

			GlobalHelper.TrainingTypeEnum type = bundle.getTrainingType().getType();
			// Points are truncated to int before they are summed.
			int res =  (int) bundle.getTrainingType().getPoints();

			if (type == GlobalHelper.TrainingTypeEnum.ATTACK) {
				attackSlots += res;
			} else if (type == GlobalHelper.TrainingTypeEnum.PASSING) {
				passSlots += res;
			} else if (type == GlobalHelper.TrainingTypeEnum.DEFENSE) {
				defenseSlots += res;
			}

			// Stamina is clamped after every bundle, so the result depends on date order. Starting
			// at 100, +20 stays at 100 and then -30 gives 70, not 90.
			staminaAmount = (int) (staminaAmount + bundle.getTrainingType().getStamina());

			if (staminaAmount > 100) {
				staminaAmount = 100;
			}

			if (staminaAmount < 0) {
				staminaAmount = 0;
			}
		}

		// Pending trainings are queued after the planned ones, so the last pending one, when
		// present, is the latest end time.
		if (pendingTrainings.size() > 0) {
			latestTrainingTime = new DateTime(pendingTrainings.get(pendingTrainings.size() - 1).getTrainingDate());
		} else if (trainingBundles.size() > 0) {
			latestTrainingTime = new DateTime(trainingBundles.get(trainingBundles.size()-1).getTrainingDate());
		} else {
			latestTrainingTime = null;
		}

		// Slots are summed in full and halved once at the end, so integer division truncates only
		// the total. For example, points of 3 and 4 give 7, and 7 / 2 = 3.
		attackSlots /= 2;
		passSlots /= 2;
		defenseSlots /= 2;
	}

	private static void sortArrayByTrainingDate(ArrayList<TrainingBundle> arrayToSort) {

		Collections.sort(arrayToSort, (lhs, rhs) -> {

			Date lhsDate = lhs.getTrainingDate();
			Date rhsDate = rhs.getTrainingDate();

			// Sorted by ascending end date. Equal dates keep their relative order because
			// Collections.sort is stable.
			return lhsDate.before(rhsDate) ? -1 : lhsDate.after(rhsDate) ? 1 : 0;
		});
	}

	/**
	 * Filters already got trainings from session to fill an ArrayList of training by its skill
	 *
	 * @param emptyList       an array list to fill
	 * @param trainingTypeEnum a trainingTypeEnum, attack, defense, stamina, or passing
	 */
	private static void createTrainingTypes(ArrayList<TrainingType> emptyList, GlobalHelper.TrainingTypeEnum trainingTypeEnum) {

		// Cleared first so that repeated parses do not accumulate.
		emptyList.clear();
		HashMap<String, TrainingType> fullList = BaseApplication.getInstance().getGoldenSession().getTrainingTypes();

		for (Map.Entry<String, TrainingType> entry : fullList.entrySet()) {

			TrainingType item = entry.getValue();

			// The contains check stops the same type, if it is stored under several keys, from
			// being listed twice.
			if (item.getType() == trainingTypeEnum && !emptyList.contains(item)) {
				emptyList.add(item);
			}
		}

		// Sorted by points in descending order.
		Collections.sort(emptyList, (lhs, rhs) -> {

			final long resLhs = lhs.getPoints();
			final long resRhs = rhs.getPoints();
			int comparison;

			if (resLhs > resRhs) {
				comparison = -1;
			} else if (resLhs == resRhs) {
				comparison = 0;
			} else {
				comparison = 1;
			}

			return comparison;
		});
	}

	/**
	 * Gets the last pending training, assumes an after check of size
	 */
	public static TrainingBundle lastPendingTraining() {

		// Throws IndexOutOfBoundsException on an empty list, so callers must check the size first.
		return pendingTrainings.get(pendingTrainings.size() - 1);
	}

	/** Deletes current training and sets the new one, calculates when current training is finished
	 * to determine to nullify currentTraining to null (solo when app is running). Lets
	 * futureTrainings be filled with only future ones
	 *
	 * @param newCurrentTraining our new current training
	 */
	public static void setCurrentTraining(TrainingBundle newCurrentTraining) {

			currentTraining = newCurrentTraining;

			long millisTrainingFinish = newCurrentTraining.getTrainingDate().getTime();
			long now = BaseApplication.getInstance().getServerTime();
			long millisToNulify =  millisTrainingFinish - now;

			// Fires once, at the training end measured in server time, and then clears
			// currentTraining. first() ends the interval after that single tick.
			Observable.interval(millisToNulify, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.computation())
					.onBackpressureBuffer()
					.first()
					.subscribe(ignored -> currentTraining = null);
	}

	/**
	 * Each x millis (which were calculated from training end date and serverTime) futureTraining
	 * is removed to simulate a real future training view
	 */
	public static void removeFutureTrainingsReactively() {

			// Cancels the previous chain so that only one remover is running at a time.
			if (subscription != null && !subscription.isUnsubscribed()) {
				subscription.unsubscribe();
			}

			// Throws IndexOutOfBoundsException when futureTrainings is empty.
			final TrainingBundle trainingBundle = futureTrainings.get(0);
			subscription =  Observable.just(trainingBundle)
					.filter(ignored -> trainingBundle != null)
					.flatMap(TrainingsManager::intervalToNextTraining)
					.subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.takeUntil(futureTrainingsRemoverStopped())
					.subscribe(ignored -> {
						// Each tick drops the head that was waited on and then re-arms the timer
						// for the new head.
						futureTrainings.remove(trainingBundle);
						removeFutureTrainingsReactively();
					}, err -> {});
	}

	/** @param trainingBundle next training to take as an interval in milliseconds for the next,
	 *                        using serverTime
	 * @return an interval in milliseconds until the end of the given training, using serverTime,
	 * with onBackPressureDrop() */
	static Observable<Long> intervalToNextTraining(final TrainingBundle trainingBundle) {

			// The delay is the time left until the end, measured in server time rather than the
			// device clock.
			long millisTrainingFinish = trainingBundle.getTrainingDate().getTime();
			long now = BaseApplication.getInstance().getServerTime();
			long millisToNulify =  millisTrainingFinish - now;
			return Observable.interval(millisToNulify, TimeUnit.MILLISECONDS)
					.onBackpressureDrop();
		}

	/**
	 * Removes pending trainings from futureTrainings list
	 */
	public static void removePendings() {

		// Slots and stamina are not recalculated here.
		for (TrainingBundle bundle : pendingTrainings) {

			futureTrainings.remove(bundle);
			removeFromCorrectSkillGroup(bundle, bundle.getTrainingType());
		}

		pendingTrainings.clear();
	}

	/**
	 * @param id serverTrainingType id
	 * @return a TrainingType instance given his serverID
	 */
	public static TrainingType getTrainigTypeById(String id) {

		HashMap<String, TrainingType> trainingTypes = BaseApplication.getInstance().getGoldenSession().getTrainingTypes();
		return trainingTypes.get(id);
	}

	/**
	 * @param item TrainingType to check if has available slots
	 * @return true if has slots, false if not
	 */
	public static boolean skillHasAvailablesTrainings(TrainingType item) {

		boolean res = true;
		GlobalHelper.TrainingTypeEnum type = item.getType();

		if (type.equals(GlobalHelper.TrainingTypeEnum.ATTACK)) {

			// Attack, defense and passing allow at most 3 bundles each, counting completed,
			// planned and pending ones. Stamina has no cap, and any other type is refused.
			if (myTrainingsAttack.size() >= 3) {
				res = false;
			}
		} else if (type.equals(GlobalHelper.TrainingTypeEnum.DEFENSE)) {

			if (myTrainingsDefense.size() >= 3) {
				res = false;
			}
		} else if (type.equals(GlobalHelper.TrainingTypeEnum.PASSING)) {

			if (myTrainingsPassing.size() >= 3) {
				res = false;
			}
		} else if (type.equals(GlobalHelper.TrainingTypeEnum.STAMINA)) {

			//stamina has no limit
		} else {
			res = false;
		}

		return res;
	}

	/**
	 * Clears all the trainings from the system
	 */
	public static void clearTrainings() {

		completedTrainings.clear();
		trainingBundles.clear();
		futureTrainings.clear();
		pendingTrainings.clear();
	}
}

/*
 * Holds one row of a league standings table: the team and its owning user, the competition type,
 * the table position, points, win, draw and loss counts, goals for and against, and flags that
 * mark the row as the viewer's own team, a friend's team, a header, or a promotion, relegation or
 * cup position. LeagueBundleFactory fills it through the setters, and readers use the getters, the
 * String variants for text fields, and toString for logging. The played-match count is not read
 * from its field but summed from the three result counters.
 */
package com.galdezo.goldenmanager.championships.model.bundle;

import com.galdezo.goldenmanager.championships.constants.CompetitionsHelper;
import com.galdezo.goldenmanager.model.pojos.user.Team;
import com.galdezo.goldenmanager.model.pojos.user.User;

public class LeagueBundle {
    private Team team;
    private User user;
    private CompetitionsHelper.Type competitionType;
    /**
     * Table position as passed to LeagueBundleFactory.createFrom. The four-argument factory
     * compares it against the promotion, relegation and cup band sizes, so position 1 is the top
     * of the table.
     */
    private int classification;
    private int points;
    private int playedMatches;
    private int wonMatches;
    private int tiedMatches;
    private int loseMatches;
    private int goalsAgainst;
    private int goalsFor;
    /**
     * The factory sets this from PlayerUtils.isUserMyFriend for the team's owner. myTeam is set
     * only when the team id matches the session's own team, and otherwise stays false.
     */
    private boolean itsMyFbFriend;
    private boolean myTeam;
    /**
     * Header flags and text change only through their setters. The factory leaves them false and
     * null.
     */
    private boolean headerOne;
    private boolean headerTwo;
    private String headerOneText;
    /**
     * Zone flags, all false until the four-argument factory sets them. Promotion and relegation
     * are tested independently of each other. Champions, challenge and kerad cover consecutive,
     * non-overlapping position bands, so at most one of those three is true.
     */
    private boolean promotion;
    private boolean relegation;
    private boolean champions;
    private boolean challenge;
    private boolean kerad;

    /**
     * Match day label, stored as given and never parsed in this class.
     */
    private String matchDay;

    public void setChallenge(boolean challenge) {
        this.challenge = challenge;
    }

    public void setChampions(boolean champions) {
        this.champions = champions;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setCompetitionType(CompetitionsHelper.Type competitionType) {
        this.competitionType = competitionType;
    }

    public void setGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public void setGoalsFor(int goalsFor) {
        this.goalsFor = goalsFor;
    }

    public void setHeaderOne(boolean headerOne) {
        this.headerOne = headerOne;
    }

    public void setHeaderOneText(String headerOneText) {
        this.headerOneText = headerOneText;
    }

    public void setHeaderTwo(boolean headerTwo) {
        this.headerTwo = headerTwo;
    }

    public void setItsMyFbFriend(boolean itsMyFbFriend) {
        this.itsMyFbFriend = itsMyFbFriend;
    }

    public void setKerad(boolean kerad) {
        this.kerad = kerad;
    }

    public void setLoseMatches(int loseMatches) {
        this.loseMatches = loseMatches;
    }

    public void setMatchDay(String matchDay) {
        this.matchDay = matchDay;
    }

    public void setMyTeam(boolean myTeam) {
        this.myTeam = myTeam;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }

    public void setRelegation(boolean relegation) {
        this.relegation = relegation;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public void setTiedMatches(int tiedMatches) {
        this.tiedMatches = tiedMatches;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWonMatches(int wonMatches) {
        this.wonMatches = wonMatches;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so playedMatches is printed as the derived sum
        // rather than the raw field.
        return "LeagueBundle(team=" + this.getTeam() + ", user=" + this.getUser() + ", competitionType=" + this.getCompetitionType() + ", classification=" + this.getClassification() + ", points=" + this.getPoints() + ", playedMatches=" + this.getPlayedMatches() + ", wonMatches=" + this.getWonMatches() + ", tiedMatches=" + this.getTiedMatches() + ", loseMatches=" + this.getLoseMatches() + ", goalsAgainst=" + this.getGoalsAgainst() + ", goalsFor=" + this.getGoalsFor() + ", itsMyFbFriend=" + this.isItsMyFbFriend() + ", myTeam=" + this.isMyTeam() + ", headerOne=" + this.isHeaderOne() + ", headerTwo=" + this.isHeaderTwo() + ", headerOneText=" + this.getHeaderOneText() + ", promotion=" + this.isPromotion() + ", relegation=" + this.isRelegation() + ", champions=" + this.isChampions() + ", challenge=" + this.isChallenge() + ", kerad=" + this.isKerad() + ", matchDay=" + this.getMatchDay() + ")";
    }

    public LeagueBundle() {
    }

    public Team getTeam() {
        return this.team;
    }

    public User getUser() {
        return this.user;
    }

    public CompetitionsHelper.Type getCompetitionType() {
        return this.competitionType;
    }

    public int getClassification() {
        return this.classification;
    }

    public int getPoints() {
        return this.points;
    }

    public int getPlayedMatches() {
        // Derived rather than stored: the sum of won, tied and lost matches. For example, 5 + 2 +
        // 3 gives 10, so callers only need to set those three counters.
        return this.wonMatches + this.tiedMatches + this.loseMatches;
    }

    public int getWonMatches() {
        return this.wonMatches;
    }

    public int getTiedMatches() {
        return this.tiedMatches;
    }

    public int getLoseMatches() {
        return this.loseMatches;
    }

    public int getGoalsAgainst() {
        return this.goalsAgainst;
    }

    public int getGoalsFor() {
        return this.goalsFor;
    }

    public boolean isItsMyFbFriend() {
        return this.itsMyFbFriend;
    }

    public boolean isMyTeam() {
        return this.myTeam;
    }

    public boolean isHeaderOne() {
        return this.headerOne;
    }

    public boolean isHeaderTwo() {
        return this.headerTwo;
    }

    public String getHeaderOneText() {
        return this.headerOneText;
    }

    public boolean isPromotion() {
        return this.promotion;
    }

    public boolean isRelegation() {
        return this.relegation;
    }

    public boolean isChampions() {
        return this.champions;
    }

    public boolean isChallenge() {
        return this.challenge;
    }

    public boolean isKerad() {
        return this.kerad;
    }

    public String getMatchDay() {
        return this.matchDay;
    }

    /**
     * String forms of the numeric stats for text views, produced with String.valueOf. For example,
     * a classification of 3 gives "3". Each getter reads its field directly, so it shows whatever
     * value was last set.
     */
    public String getClasificationString() {
        return String.valueOf(classification);
    }

    public String getPointsString() {
        return String.valueOf(points);
    }

    public String getWonMatchesString() {
        return String.valueOf(wonMatches);
    }

    public String getTiedMatchesString() {
        return String.valueOf(tiedMatches);
    }

    public String getLoseMatchesString() {
        return String.valueOf(loseMatches);
    }

    public String getGoalsAgainstString() {
        return String.valueOf(goalsAgainst);
    }

    public String getGoalsForString() {
        return String.valueOf(goalsFor);
    }
}

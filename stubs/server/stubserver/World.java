// Stands in for the game server's database and game rules: the in-memory state behind StubServer
// (tables of JSON objects keyed by id, in the shapes the app's Gson models read), its seed data set
// (one league of four clubs, players, matches, a cup, auctions, deals, sponsors, kits, shops, tours,
// guides, messages) and the rules that move money, ingots, players and match results.
package stubserver;

import static stubserver.StubServer.a;
import static stubserver.StubServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class World {

    static final String ENVIRONMENT = "pro";
    public static final long ME = 1, MY_TEAM = 11, LEAGUE = 31, CUP = 41;
    static final long[] LINEUP_442 = {2, 5, 6, 8, 9, 15, 16, 18, 19, 26, 28};
    static final long[] SUBS = {2, 7, 17, 27, 9};
    static final String[] GUIDES = {"gm_lineup_team_presentation", "gm_market_auctions", "gm_join_league",
            "gm_league_table", "gm_prepare_league_match"};
    static final String[] WIZARD = {"welcome_julia", "create_club", "get_money", "advice_money", "signed_player",
            "good_job", "landing_interaction"};
    static final String[] NAMES = {"Alvaro", "Bruno", "Carlos", "Dario", "Emilio", "Fausto", "Gonzalo", "Hugo",
            "Ivan", "Jorge", "Kike", "Luis", "Mario", "Nacho", "Oscar", "Pablo", "Quique", "Raul", "Sergio", "Tomas"};
    static final String[] SURNAMES = {"Garcia", "Lopez", "Martin", "Sanchez", "Perez", "Gomez", "Ruiz", "Diaz",
            "Moreno", "Alonso", "Navarro", "Torres", "Ramos", "Gil", "Serrano", "Blanco", "Molina", "Castro"};

    final StubServer server;
    final Map<String, Map<String, JsonObject>> tables = new LinkedHashMap<>();
    /** Sign-up wizard state: the step the app is shown next, and whether sign-up is over. */
    public String wizardStep;
    public boolean wizardCompleted;
    long seq = 5000;
    final long seedTime = System.currentTimeMillis();

    World(StubServer server, boolean newUser) {
        this.server = server;
        seed(newUser);
    }

    // ---- tables ------------------------------------------------------------------------------

    public Map<String, JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new LinkedHashMap<>());
    }

    public JsonObject get(String table, Object id) {
        return t(table).get(String.valueOf(id));
    }

    JsonObject need(String table, Object id) {
        JsonObject o = get(table, id);
        if (o == null) throw new StubServer.Fail(404, "common.not_found");
        return o;
    }

    public JsonObject put(String table, JsonObject o) {
        t(table).put(o.get("id").getAsString(), o);
        return o;
    }

    List<JsonObject> all(String table) {
        return new ArrayList<>(t(table).values());
    }

    List<JsonObject> byIds(String table, Collection<?> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (Object id : ids) if (get(table, id) != null && !out.contains(get(table, id))) out.add(get(table, id));
        return out;
    }

    List<JsonObject> where(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : t(table).values()) {
            if (o.has(key) && o.get(key).getAsString().equals(String.valueOf(value))) out.add(o);
        }
        return out;
    }

    long nextId() {
        return ++seq;
    }

    static long l(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static List<Long> longs(JsonObject o, String k) {
        List<Long> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsLong());
        return out;
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(millis);
    }

    static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(date);
        }
    }

    String img(String name) {
        return server.baseUrl() + "/img/" + name + ".png";
    }

    String userChannel() {
        return "user:" + ME;
    }

    // ---- seed --------------------------------------------------------------------------------

    private void seed(boolean newUser) {
        String[][] managers = {{"Alex", "Stone"}, {"Berta", "Vidal"}, {"Carlos", "Pena"}, {"Dana", "Roca"},
                {"Elena", "Mora"}};
        for (int i = 0; i < managers.length; i++) {
            long id = i + 1;
            put("users", o("id", id, "first_name", managers[i][0], "last_name", managers[i][1],
                    "team_id", (newUser && id == ME) ? 0 : 10 + id, "global_user_id", 1000 + id,
                    "facebook_uid", "fb" + id, "avatar_id", "1", "avatar_url", img("avatar1"),
                    "large_avatar_url", img("avatar1"), "country_name", "Spain", "country_alpha2", "ES",
                    "country_flag_url", img("flag_es"), "friend_ids", id == ME ? a(2, 3) : a(ME),
                    "fb_currency", "EUR", "friends_permission_granted", true, "has_mobile_app", true,
                    "language_locale", "es", "cookies_accepted", true, "final_kick_connected", false,
                    "email", managers[i][0].toLowerCase() + "@mail.example", "timezone", "Europe/Madrid"));
        }
        for (int i = 1; i <= 4; i++) put("avatars", o("id", String.valueOf(i), "large", img("avatar" + i)));
        String[][] lineups = {{"1", "4-4-2", "2,5,6,8,9,15,16,18,19,26,28"}, {"2", "4-3-3", "2,5,6,8,9,16,17,18,25,27,29"},
                {"3", "4-2-3-1", "2,5,6,8,9,11,13,25,22,29,27"}};
        for (String[] l : lineups) {
            JsonArray ids = new JsonArray();
            for (String p : l[2].split(",")) ids.add(Long.parseLong(p));
            put("lineups", o("id", Long.parseLong(l[0]), "name", l[1], "position_ids", ids));
        }
        String[] mentalities = {"defensive", "normal", "offensive"};
        String[] intensities = {"low", "normal", "high"};
        for (int i = 0; i < 3; i++) {
            put("mentalities", o("id", i + 1, "name", mentalities[i], "priority", i,
                    "improvements", o("attack", i * 5, "passing", 2, "defense", (2 - i) * 5),
                    "reductions", o("attack", (2 - i) * 3, "passing", 0, "defense", i * 3)));
            put("intensities", o("id", i + 1, "name", intensities[i]));
        }
        String[] trainingTypes = {"attack", "passing", "defense", "stamina"};
        for (int i = 0; i < 4; i++) {
            put("training_types", o("id", String.valueOf(i + 1), "duration", 600, "attack", i == 0 ? 2 : 0,
                    "passing", i == 1 ? 2 : 0, "defense", i == 2 ? 2 : 0, "stamina", i == 3 ? 10 : 0));
        }
        long[] leagueTeams = newUser ? new long[]{15, 12, 13, 14} : new long[]{11, 12, 13, 14};
        String[] clubs = {"", "Atletico Stub", "Real Loopback", "Deportivo Mock", "Union Fixture", "Racing Seed"};
        for (long teamId : leagueTeams) {
            int i = (int) (teamId - 10);
            createTeam(teamId, i, clubs[i], managers[i - 1][0], "Estadio " + clubs[i].split(" ")[1], 58 + 3 * i);
        }
        for (int i = 0; i < 3; i++) createTeam(21 + i, 0, "Tour Rival " + (i + 1), null, "Tour Ground " + (i + 1), 60 + 4 * i);
        seedLeague(leagueTeams);
        // market
        for (int i = 0; i < 6; i++) {
            JsonObject p = player(new long[]{26, 16, 6, 2, 21, 9}[i], 62 + i * 4);
            if (i < 4) {
                put("auctions", o("id", 201 + i, "ending_time", date(now() + (30 + 30 * i) * 60000L), "finished", false,
                        "player_id", l(p, "id"), "winning_bid", i == 1 ? 3 : 0, "winner_id", i == 1 ? 2 : 0,
                        "participant_ids", i == 1 ? a(2) : a(), "bid_id", 0));
            } else {
                put("player_deals", o("id", 301 + i, "ending_time", date(now() + 2 * 3600000L), "player_id", l(p, "id")));
            }
        }
        put("player_deals", o("id", 310, "ending_time", date(now() + 3 * 3600000L), "player_id", l(player(27, 70), "id")));
        // shops, sponsors, kits, achievements, features
        for (int i = 0; i < 3; i++) {
            put("coins_packages", o("id", i + 1, "price", 5 * (i + 1) * (i + 1), "coins", 50000L * (i + 1) * (i + 1),
                    "most_popular", i == 1, "best_value", i == 2, "image_url", img("coins" + i), "savings", i * 10));
            put("ingots_packages", o("id", "ingots_" + (i + 1), "position", i, "sku", "gm_ingots_" + (i + 1),
                    "image", img("ingots" + i), "best_value", i == 2, "currency", "EUR", "free_offer", false,
                    "ingots", 20 * (i + 1) * (i + 1), "savings", i * 10, "mobile_offer", false, "most_popular", i == 1));
        }
        put("offers", o("id", "offer_1", "type", "currency", "position", 0, "SKU", "gm_offer_1", "image_url", "offer1.png",
                "big_image_url", "offer1_big.png", "end_time", (now() / 1000) + 3 * 86400, "hard_currency", 100,
                "soft_currency", 200000, "price", "4.99 EUR", "metadata", o()));
        JsonObject bundlePlayer = player(25, 74);
        put("offers", o("id", "offer_2", "type", "bundle", "position", 1, "SKU", "gm_offer_2", "image_url", "offer2.png",
                "big_image_url", "offer2_big.png", "end_time", (now() / 1000) + 86400, "hard_currency", 30,
                "soft_currency", 0, "price", "9.99 EUR", "metadata", o("player_import_code", s(bundlePlayer, "code"))));
        String[][] sponsors = {{"1", "federation", "federation"}, {"2", "acme_drinks", "shirt"}, {"3", "loop_bank", "stadium"}};
        for (String[] sp : sponsors) {
            JsonArray offerIds = new JsonArray();
            for (int k = 1; k <= 2; k++) {
                String offerId = "offer_" + sp[0] + "_" + k;
                offerIds.add(offerId);
                JsonArray amounts = new JsonArray();
                for (String level : new String[]{"1A", "1B", "1C", "2A", "2B", "2C", "3A", "3B", "3C"}) {
                    amounts.add(o("level_code", level, "money", 20000L * k * (10 - level.charAt(0) + '0'), "ingots", k - 1));
                }
                put("sponsor_offers", o("id", offerId, "sponsor_id", Long.parseLong(sp[0]), "type", k == 1 ? "dedication_offer" : "fixed_fee_offer", "level_amounts", amounts));
            }
            put("sponsors", o("id", Long.parseLong(sp[0]), "label", sp[1], "type", sp[2], "facebook_page_id", "page" + sp[0],
                    "sponsor_offer_ids", offerIds, "sponsorship_id", sp[0].equals("1") ? 1 : null));
        }
        put("sponsorships", o("id", 1, "sponsor_id", 1, "accepted_offer_id", "offer_1_1"));
        String[] kitNames = {"barcelona", "real-madrid", "valencia", "sevilla", "betis"};
        for (long typeId = 3; typeId <= 4; typeId++) {
            JsonArray models = new JsonArray();
            for (int k = 0; k < kitNames.length; k++) {
                models.add(o("name", kitNames[k], "primary_color", (k * 2) + "0" + k + "0a0", "secondary_color", "ffffff"));
            }
            String name = typeId == 3 ? "lfp2015" : "lfp2017";
            put("team_kit_types", o("id", typeId, "name", name, "sku", "gm_kits_" + name, "ingots_price", 50,
                    "available_models", models, "enabled_models", a()));
        }
        for (String id : new String[]{"hire_bronze_players", "hire_silver_players", "unlock_friends_league"}) {
            put("achievements", o("id", id, "status", true));
        }
        for (String id : new String[]{"inbox_android", "world_tours", "player_updates", "friends_league_android",
                "friends_ranking_android", "offers_store_section", "compare_players_android", "plan_trainings_with_videos",
                "refresh_auction_from_backend_android", "world_tour_match_finish_now_with_video_android",
                "claim_sponsors_video_android"}) {
            put("features", o("id", id, "status", true));
        }
        for (String id : new String[]{"world_tours", "currencies_stores_android", "currency_store_savings_android",
                "offers_store_embedded_android", "avatar_league_table_android", "claim_sponsors_video_android",
                "friends_league_vacations_link_android"}) {
            put("ab_tests", o("id", id, "status", !id.equals("offers_store_embedded_android")));
        }
        // world tours
        String[][] tours = {{"1", "irish_tour", "IE", "true"}, {"2", "danish_tour", "DK", "false"}};
        for (String[] tour : tours) {
            JsonArray stepIds = new JsonArray();
            for (int k = 0; k < 3; k++) {
                String stepId = "s" + tour[0] + "_" + (k + 1);
                stepIds.add(stepId);
                put("world_tour_steps", o("id", stepId, "rival_id", String.valueOf(21 + k), "world_tour_id", tour[0],
                        "position", k, "unlocked", k == 0 && tour[3].equals("true"), "completed", false,
                        "rival_badge_url", img("badge" + k)));
            }
            put("world_tours", o("id", Long.parseLong(tour[0]), "code", tour[1], "title_steps", tour[1] + ".steps",
                    "title_selector", tour[1] + ".selector", "country_code", tour[2], "position", Integer.parseInt(tour[0]) - 1,
                    "prize_money", 100000, "prize_ingots", 10, "metal", "bronze", "unlocked", Boolean.parseBoolean(tour[3]),
                    "end_time", date(now() + 7 * 86400000L), "tour_selector_bg_url", img("tour_bg"),
                    "tour_steps_bg_url", img("tour_steps_bg"), "trophy_img_url", img("tour_trophy"), "world_tour_step_ids", stepIds));
        }
        // friends league, messages, player updates, sale offers
        put("rooms", o("id", "BRT2", "name", "Berta's league", "account_ids", a("1002"), "public", true, "prize", 50000,
                "expires_at", now() / 1000 + 10 * 86400, "max_slots", 8, "share_link", "https://invite-link.example/BRT2",
                "timezone", "Europe/Madrid"));
        put("messages", o("id", "msg1", "display_type", "inbox", "category", "league_report", "read", false,
                "created_at", now() / 1000 - 3600, "updated_at", now() / 1000 - 3600,
                "metadata", o("level", "3A", "place", 2, "competition_type", "league", "competition_name", "Liga Stub")));
        put("messages", o("id", "msg2", "display_type", "inbox", "category", "sponsors_ready", "read", false,
                "created_at", now() / 1000 - 600, "updated_at", now() / 1000 - 600, "metadata", o()));
        put("messages", o("id", "msg3", "display_type", "inbox", "category", "competition_goal", "read", false,
                "created_at", now() / 1000 - 7200, "updated_at", now() / 1000 - 7200,
                "metadata", o("level", s(get("teams", leagueTeams[0]), "level"), "competition_type", "local_cup", "goal", "win")));
        put("player_sale_offers", o("id", 1, "percentage", 80));
        put("player_sale_offers", o("id", 2, "percentage", 65));
        if (!newUser) {
            JsonObject old = get("players", l(get("team_players", starters(MY_TEAM).get(9)), "player_id"));
            JsonObject fresh = copy(old);
            fresh.addProperty("id", nextId());
            fresh.addProperty("attack", l(old, "attack") + 4);
            fresh.addProperty("code", "P" + l(fresh, "id"));
            put("players", fresh);
            put("player_updates", o("id", "pu1", "type", "player_update", "old_player_id", l(old, "id"),
                    "new_player_id", l(fresh, "id")));
            put("injuries", o("id", 61, "name", "muscle", "duration", 3, "remaining", 2, "severity", "minor"));
            get("team_players", MY_TEAM * 100 + 12).addProperty("injury_id", 61);
            put("awards", o("id", 1, "team_id", MY_TEAM, "date", date(seedTime - 30 * 86400000L), "place", "1",
                    "award_level", "3B", "award_metal", "bronze", "award_type", "league", "award_money", 100000,
                    "award_ingots", 10, "award_promoted", true, "award_relegated", false, "competition_name", "Liga Stub",
                    "trophy_img_url", img("trophy")));
        }
        put("awards", o("id", 2, "team_id", 12, "date", date(seedTime - 30 * 86400000L), "place", "2",
                "award_level", "3A", "award_metal", "silver", "award_type", "local_cup", "award_money", 50000,
                "award_ingots", 5, "award_promoted", false, "award_relegated", false, "competition_name", "Copa Stub",
                "trophy_img_url", img("trophy")));
        for (String guide : GUIDES) {
            put("guides", o("id", guide, "account_id", "1001", "status", newUser ? "pending" : "completed"));
        }
        wizardStep = newUser ? WIZARD[0] : WIZARD[6];
        wizardCompleted = !newUser;
    }

    /** A club with its squad of 16, kit, report and (for a manager) wallet. */
    JsonObject createTeam(long teamId, long userId, String name, String nickname, String stadium, int quality) {
        long kitId = 400 + teamId;
        put("team_kits", o("id", kitId, "team_kit_type_id", 1, "primary_color", teamId % 2 == 0 ? "#cc0000" : "#0033cc",
                "secondary_color", "#ffffff", "model_name", "basic", "match_role", 0, "worn", true, "mobile", true));
        JsonArray starters = new JsonArray(), subs = new JsonArray(), lineup = new JsonArray(), starterPlayers = new JsonArray();
        for (int i = 0; i < LINEUP_442.length + SUBS.length; i++) {
            boolean starter = i < LINEUP_442.length;
            JsonObject p = player(starter ? LINEUP_442[i] : SUBS[i - LINEUP_442.length], quality + (i * 7) % 9 - 4);
            long tpId = teamId * 100 + i;
            put("team_players", o("id", tpId, "player_id", l(p, "id"), "squad_id", teamId, "yellow_cards", 0,
                    "red_card", false, "injury_id", 0, "base_stamina", 100));
            (starter ? starters : subs).add(tpId);
            if (starter) {
                lineup.add(LINEUP_442[i]);
                starterPlayers.add(l(p, "id"));
            }
        }
        put("squads", o("id", teamId, "team_id", teamId, "starter_team_player_ids", starters,
                "substitute_team_player_ids", subs, "non_picked_team_player_ids", a(), "lineup", lineup,
                "mentality_id", 2, "intensity_id", 2, "captain_team_player_id", teamId * 100 + 6,
                "freekicker_taker_team_player_id", teamId * 100 + 7, "penalty_taker_team_player_id", teamId * 100 + 9));
        put("team_reports", o("id", teamId, "last_results_in_league", a(), "league_position", 0,
                "starter_player_ids", starterPlayers, "lineup", lineup));
        if (userId == ME) put("balance_items", o("id", nextId(), "concept", "initial_capital", "money", 500000));
        if (userId != 0) {
            put("wallets", o("id", teamId, "available_money", 500000, "available_ingots", 50, "blocked_money", 0,
                    "blocked_ingots", 0));
        }
        return put("teams", o("id", teamId, "user_id", userId, "league_ids", a(), "local_cup_id", -1,
                "championship_id", -1, "squad_id", teamId, "training_plan_id", teamId, "wallet_id", teamId,
                "team_report_id", teamId, "created_at", seedTime / 1000 - 86400 * 10, "agree_conditions_and_privacy", true,
                "register_completed", true, "update_name_ingots_price", 10, "update_stadium_name_ingots_price", 10,
                "overall", quality, "team_kit_ids", a(kitId), "season_id", 1, "global_account_id", String.valueOf(1000 + userId),
                "name", name, "manager_nickname", nickname, "stadium_name", stadium, "level", "3A",
                "world_tour_team_id", teamId));
    }

    /** A player whose first star position is pos; quality is attack+passing+defense. */
    JsonObject player(long pos, int quality) {
        long id = nextId();
        int main = quality * 45 / 100, rest = (quality - main) / 2;
        long attack = pos >= 21 ? main : rest, defense = pos <= 9 ? main : rest;
        long passing = quality - attack - defense;
        JsonArray compatible = new JsonArray();
        for (long p = pos - 1; p <= pos + 1; p++) if (p != pos && PlayerPositions.valid(p)) compatible.add(p);
        String name = NAMES[(int) (id % NAMES.length)], surname = SURNAMES[(int) (id * 7 % SURNAMES.length)];
        return put("players", o("id", id, "name", name, "surname", surname, "public_name", name + " " + surname,
                "club", 0, "birthdate", (1985 + id % 15) + "-0" + (1 + id % 9) + "-1" + id % 10, "weight", 70 + id % 15,
                "height", 170 + id % 25, "foot", id % 3 == 0 ? "left" : "right", "attack", attack, "passing", passing,
                "defense", defense, "sale_price", quality * 2000L, "season_salary", quality * 300L,
                "ingots_market_price", Math.max(5, quality - 50), "star_position_ids", a(pos),
                "compatible_position_ids", compatible, "facebook_url", "", "twitter_url", "",
                "headshot_url", img("head" + id % 5), "big_headshot_url", img("bighead" + id % 5),
                "country_flag_name", "spain", "country_flag_url", img("flag_es"), "country_name", "Spain", "code", "P" + id));
    }

    /** Positions the app knows (PlayerUtils.POSITIONS_SHORT_NAME). */
    static class PlayerPositions {
        static boolean valid(long p) {
            return p == 2 || (p >= 5 && p <= 9) || (p >= 11 && p <= 13) || (p >= 15 && p <= 19) || (p >= 21 && p <= 23)
                    || (p >= 25 && p <= 29);
        }
    }

    private void seedLeague(long[] teams) {
        int[][] rounds = {{0, 1, 2, 3}, {2, 0, 3, 1}, {0, 3, 1, 2}, {1, 0, 3, 2}, {0, 2, 1, 3}, {3, 0, 2, 1}};
        JsonArray matchIds = new JsonArray();
        for (int r = 0; r < rounds.length; r++) {
            long start = seedTime + (r - 2) * 86400000L + 2 * 3600000L;
            for (int k = 0; k < 4; k += 2) {
                String id = "m" + (r * 2 + k / 2 + 1);
                matchIds.add(id);
                createMatch(id, "league", teams[rounds[r][k]], teams[rounds[r][k + 1]], start, r + 1);
                get("matches", id).addProperty("league_id", LEAGUE);
            }
        }
        put("leagues", o("id", LEAGUE, "name", "Liga Stub", "league_type", "official", "level_code", "3A", "match_ids", matchIds,
                "promotions", 1, "relegations", 1, "champions_cup_positions", 1, "challenge_cup_positions", 1,
                "kerad_cup_positions", 0, "created_at", date(seedTime - 3 * 86400000L), "season_start", date(seedTime - 2 * 86400000L),
                "interval_between_rounds", 86400, "classification_round_number", 0, "classification", a(),
                "number_of_teams", 4, "played", false, "winner_ingots_prize", 50, "winner_money_prize", 100000));
        // the local cup: semi-finals over two legs, then a one-match final
        long legs = seedTime + 3 * 86400000L;
        put("pairings", o("id", 71, "first_leg_match_id", "c1", "second_leg_match_id", "c2"));
        put("pairings", o("id", 72, "first_leg_match_id", "c3", "second_leg_match_id", "c4"));
        createMatch("c1", "local_cup", teams[0], teams[1], legs, 1);
        createMatch("c2", "local_cup", teams[1], teams[0], legs + 86400000L, 2);
        createMatch("c3", "local_cup", teams[2], teams[3], legs, 1);
        createMatch("c4", "local_cup", teams[3], teams[2], legs + 86400000L, 2);
        for (String c : new String[]{"c1", "c2", "c3", "c4"}) get("matches", c).addProperty("local_cup_id", CUP);
        // a group holds two pairings (the final one); a group's id starts with its round's id
        put("local_cup_groups", o("id", "r1_g1", "pairing_ids", a(71, 72)));
        put("local_cup_rounds", o("id", "r1", "local_cup_id", CUP, "first_leg_date", date(legs),
                "second_leg_date", date(legs + 86400000L), "group_ids", a("r1_g1")));
        createMatch("c5", "local_cup", teams[0], teams[2], legs + 2 * 86400000L, 3).addProperty("local_cup_id", CUP);
        put("pairings", o("id", 73, "first_leg_match_id", "c5"));
        put("local_cup_groups", o("id", "r2_g1", "pairing_ids", a(73)));
        put("local_cup_rounds", o("id", "r2", "local_cup_id", CUP, "first_leg_date", date(legs + 2 * 86400000L),
                "second_leg_date", date(legs + 2 * 86400000L), "group_ids", a("r2_g1")));
        put("local_cups", o("id", CUP, "metal_name", "bronze", "round_ids", a("r1", "r2")));
        put("championships", o("id", 51, "type", "champions", "league_ids", a(LEAGUE), "tournament_id", CUP, "level_code", "3A"));
        for (long team : teams) {
            JsonObject t = get("teams", team);
            t.add("league_ids", a(LEAGUE));
            t.addProperty("local_cup_id", CUP);
            t.addProperty("championship_id", 51);
            t.addProperty("qualified_for_playing", "champions");
        }
        tick();
        classify();
    }

    JsonObject createMatch(String id, String type, long home, long away, long start, int round) {
        return put("matches", o("id", id, "round_number", round, "configuration_id", id, "start_time", date(start),
                "end_time", date(start + 7 * 60000L), "league_id", 0, "local_cup_id", 0, "competition_type", type,
                "home_team_id", home, "away_team_id", away, "weather", "sunny",
                "stadium_name", s(get("teams", home), "stadium_name"), "home_goals", -1, "away_goals", -1));
    }

    // ---- rules -------------------------------------------------------------------------------

    public JsonObject me() {
        return get("users", ME);
    }

    public JsonObject myTeam() {
        return get("teams", l(me(), "team_id"));
    }

    long myTeamId() {
        return l(me(), "team_id");
    }

    public JsonObject wallet() {
        JsonObject w = get("wallets", myTeamId());
        return w != null ? w : o("available_money", 0, "available_ingots", 0, "blocked_money", 0, "blocked_ingots", 0);
    }

    JsonArray wallets() {
        return a(wallet());
    }

    /** Moves ingots on my wallet (negative spends); refuses what the wallet cannot pay. */
    void ingots(long delta) {
        JsonObject w = wallet();
        if (l(w, "available_ingots") + delta < 0) throw new StubServer.Fail(422, "popups.ingots.not_enough_ingots_html");
        w.addProperty("available_ingots", l(w, "available_ingots") + delta);
    }

    /** Moves money on my wallet and books it in the finance report under concept. */
    void money(long delta, String concept) {
        JsonObject w = wallet();
        if (l(w, "available_money") + delta < 0) throw new StubServer.Fail(422, "popups.money.not_enough_money_html");
        w.addProperty("available_money", l(w, "available_money") + delta);
        put("balance_items", o("id", nextId(), "concept", concept, "money", delta));
    }

    void pushWallet() {
        server.publish(userChannel(), "update", o("wallets", wallets()));
    }

    void pushTransaction(String sku, long money, long ingots, String type) {
        server.publish(userChannel(), "update", o("wallets", wallets(), "wallet_transactions",
                a(o("id", "wt" + nextId(), "product_sku", sku, "money", money, "ingots", ingots, "product_type", type,
                        "product_image", img("product")))));
    }

    JsonObject squad(long teamId) {
        return get("squads", teamId);
    }

    List<Long> starters(long teamId) {
        return longs(squad(teamId), "starter_team_player_ids");
    }

    int squadSize(JsonObject squad) {
        return longs(squad, "starter_team_player_ids").size() + longs(squad, "substitute_team_player_ids").size()
                + longs(squad, "non_picked_team_player_ids").size();
    }

    /** Signs a player for a team: a new team player in the squad's not-picked list. */
    JsonObject sign(long teamId, long playerId) {
        JsonObject squad = squad(teamId);
        if (squadSize(squad) >= 25) throw new StubServer.Fail(422, "popups.market.full_squad_html");
        JsonObject tp = put("team_players", o("id", nextId(), "player_id", playerId, "squad_id", teamId, "yellow_cards", 0,
                "red_card", false, "injury_id", 0, "base_stamina", 100));
        squad.getAsJsonArray("non_picked_team_player_ids").add(l(tp, "id"));
        return tp;
    }

    void unsign(long teamPlayerId) {
        JsonObject tp = need("team_players", teamPlayerId);
        JsonObject squad = squad(l(tp, "squad_id"));
        for (String list : new String[]{"starter_team_player_ids", "substitute_team_player_ids", "non_picked_team_player_ids"}) {
            squad.getAsJsonArray(list).remove(StubServer.json(teamPlayerId));
        }
        t("team_players").remove(String.valueOf(teamPlayerId));
    }

    JsonObject purchase(String action, long playerId) {
        return put("player_purchases", o("id", nextId(), "action", action, "purchase_date", date(now()), "player_id", playerId,
                "team_id", myTeamId()));
    }

    /** My bid on an auction, created when I join it. */
    JsonObject myBid(long auctionId) {
        for (JsonObject b : where("bids", "auction_id", auctionId)) if (l(b, "user_id") == ME) return b;
        return null;
    }

    /** Sets the winning bid; the winner's ingots are blocked, the previous winner's released. */
    void bid(JsonObject auction, long userId, long ingots) {
        JsonObject mine = myBid(l(auction, "id"));
        if (userId == ME && l(wallet(), "available_ingots") + l(mine, "blocked") < ingots) {
            throw new StubServer.Fail(422, "popups.ingots.not_enough_ingots_html");
        }
        if (l(auction, "winner_id") == ME && mine != null) blockForBid(mine, 0);
        auction.addProperty("winning_bid", ingots);
        auction.addProperty("winner_id", userId);
        if (userId == ME) blockForBid(mine, ingots);
        if (!longs(auction, "participant_ids").contains(userId)) auction.getAsJsonArray("participant_ids").add(userId);
        if (userId != ME && mine != null && l(mine, "maximum_ingots") > ingots) {
            long next = ingots + 1;
            JsonObject w = wallet();
            if (l(w, "available_ingots") + l(mine, "blocked") >= next) bid(auction, ME, next);
        }
    }

    private void blockForBid(JsonObject bid, long amount) {
        JsonObject w = wallet();
        long delta = amount - l(bid, "blocked");
        if (l(w, "available_ingots") < delta) throw new StubServer.Fail(422, "popups.ingots.not_enough_ingots_html");
        w.addProperty("available_ingots", l(w, "available_ingots") - delta);
        w.addProperty("blocked_ingots", l(w, "blocked_ingots") + delta);
        bid.addProperty("blocked", amount);
    }

    void pushAuction(JsonObject auction) {
        JsonObject data = o("auction", auction, "wallets", wallets());
        JsonObject mine = myBid(l(auction, "id"));
        if (mine != null) data.add("bid", mine);
        server.publish(userChannel(), "update", data);
    }

    /** Ends an auction: the winner pays (money = sale price, the blocked ingots) and gets the player. */
    void finishAuction(JsonObject auction) {
        auction.addProperty("finished", true);
        auction.addProperty("ending_time", date(Math.min(now(), parse(s(auction, "ending_time")))));
        JsonObject mine = myBid(l(auction, "id"));
        if (l(auction, "winner_id") == ME && mine != null) {
            JsonObject w = wallet();
            w.addProperty("blocked_ingots", l(w, "blocked_ingots") - l(mine, "blocked"));
            mine.addProperty("blocked", 0);
            try {
                sign(myTeamId(), l(auction, "player_id"));
                money(-l(get("players", l(auction, "player_id")), "sale_price"), "player_purchases");
                purchase("win_bid", l(auction, "player_id"));
            } catch (StubServer.Fail noRoomOrMoney) {
                auction.addProperty("winner_id", 0);
            }
            server.publish(userChannel(), "update", o("squad", squad(myTeamId())));
        } else if (mine != null) {
            blockForBid(mine, 0);
        }
        if (mine != null) pushAuction(auction);
    }

    /** Time-driven changes: auctions end, matches are played, finished trainings are counted. */
    void tick() {
        for (JsonObject auction : all("auctions")) {
            if (!auction.get("finished").getAsBoolean() && parse(s(auction, "ending_time")) <= now()) finishAuction(auction);
        }
        boolean played = false;
        for (JsonObject m : all("matches")) {
            if (l(m, "home_goals") < 0 && parse(s(m, "end_time")) <= now() && !"world_tour".equals(s(m, "kind"))) {
                playMatch(m);
                played = true;
            }
        }
        if (played && get("leagues", LEAGUE) != null) classify();
    }

    void playMatch(JsonObject m) {
        int home = 0, away = 0;
        for (JsonObject e : events(m)) {
            if ("goal".equals(s(e, "type"))) {
                if (l(e, "team_id") == l(m, "home_team_id")) home++; else away++;
            }
        }
        m.addProperty("home_goals", home);
        m.addProperty("away_goals", away);
        m.addProperty("summary_id", s(m, "id"));
        boolean mine = l(m, "home_team_id") == myTeamId() || l(m, "away_team_id") == myTeamId();
        if (mine && l(m, "home_team_id") == myTeamId() && !"world_tour".equals(s(m, "competition_type"))) {
            JsonObject conf = get("match_configurations", s(m, "id"));
            money((conf == null ? 20 : l(conf, "ticket_price")) * 1000, "tickets");
            pushWallet();
        }
        if (mine) {
            server.publish(userChannel(), "revalidate", o("model", "match", "id", s(m, "id")));
            server.publish(userChannel(), "live_match", o("match_id", s(m, "id")));
        }
    }

    /** League table from played league matches: 3 points a win, then goal difference. */
    void classify() {
        JsonObject league = get("leagues", LEAGUE);
        Map<Long, int[]> table = new LinkedHashMap<>();
        Map<Long, List<String>> form = new LinkedHashMap<>();
        for (JsonElement id : league.getAsJsonArray("match_ids")) {
            JsonObject m = get("matches", id.getAsString());
            long h = l(m, "home_team_id"), aw = l(m, "away_team_id");
            table.putIfAbsent(h, new int[2]);
            table.putIfAbsent(aw, new int[2]);
            if (l(m, "home_goals") < 0) continue;
            long hg = l(m, "home_goals"), ag = l(m, "away_goals");
            table.get(h)[0] += hg > ag ? 3 : hg == ag ? 1 : 0;
            table.get(aw)[0] += ag > hg ? 3 : hg == ag ? 1 : 0;
            table.get(h)[1] += hg - ag;
            table.get(aw)[1] += ag - hg;
            form.computeIfAbsent(h, k -> new ArrayList<>()).add(hg > ag ? "W" : hg == ag ? "D" : "L");
            form.computeIfAbsent(aw, k -> new ArrayList<>()).add(ag > hg ? "W" : hg == ag ? "D" : "L");
        }
        List<Long> order = new ArrayList<>(table.keySet());
        order.sort(Comparator.comparing((Long t) -> -table.get(t)[0]).thenComparing(t -> -table.get(t)[1]));
        league.add("classification", StubServer.json(order));
        league.addProperty("classification_round_number", form.values().stream().mapToInt(List::size).max().orElse(0));
        for (int i = 0; i < order.size(); i++) {
            JsonObject report = get("team_reports", order.get(i));
            report.addProperty("league_position", i + 1);
            report.add("last_results_in_league", StubServer.json(form.getOrDefault(order.get(i), new ArrayList<>())));
        }
        server.publish(userChannel(), "revalidate", o("model", "league", "id", String.valueOf(LEAGUE)));
    }

    // ---- live matches ------------------------------------------------------------------------

    static final int RATIO = 15, HALF = 2700, SECOND_HALF = 3600, END = 6300;

    /** The squad a team fields in a match, kept per match so live changes stick. */
    JsonObject matchSquad(JsonObject m, long teamId) {
        String key = s(m, "id") + ":" + teamId;
        JsonObject ms = get("match_squads", key);
        if (ms != null) return ms;
        JsonObject squad = squad(teamId);
        JsonArray starters = new JsonArray(), subs = new JsonArray();
        for (long tp : longs(squad, "starter_team_player_ids")) starters.add(teamId + "-" + l(get("team_players", tp), "player_id"));
        for (long tp : longs(squad, "substitute_team_player_ids")) subs.add(teamId + "-" + l(get("team_players", tp), "player_id"));
        return put("match_squads", o("id", key, "squad_id", teamId, "team_id", teamId, "starter_match_player_ids", starters,
                "substitute_match_player_ids", subs, "mentality_id", l(squad, "mentality_id"),
                "intensity_id", l(squad, "intensity_id"), "lineup", squad.get("lineup"),
                "captain_match_player_id", starters.get(5).getAsString(), "freekicker_taker_match_player_id",
                starters.get(6).getAsString(), "penalty_taker_match_player_id", starters.get(9).getAsString(),
                "live_match_id", s(m, "id"), "attack_bonus", 0, "defense_bonus", 0, "passing_bonus", 0));
    }

    /**
     * Match squad as the app reads it: the id is the team id, as in "<teamId>-<playerId>" ids; the squad the match
     * kicked off with, since the app replays the match's substitution events on it (and counts the changes from them).
     */
    JsonObject matchSquadOut(JsonObject ms) {
        JsonObject out = copy(ms.has("kickoff") ? ms.getAsJsonObject("kickoff") : ms);
        out.addProperty("id", l(ms, "squad_id"));
        return out;
    }

    /** The match's timeline, the same on every call (seeded by the match id) plus stored changes. */
    List<JsonObject> events(JsonObject m) {
        String id = s(m, "id");
        long home = l(m, "home_team_id"), away = l(m, "away_team_id");
        Random r = new Random(id.hashCode());
        List<JsonObject> ev = new ArrayList<>();
        ev.add(o("id", id + "-e0", "type", "part", "offset", 0, "part", "match", "end", false));
        for (int offset = 300; offset < END; offset += 450) {
            if (offset > HALF && offset < SECOND_HALF) continue;
            long team = r.nextBoolean() ? home : away;
            ev.add(o("id", id + "-p" + offset, "type", "possession", "offset", offset, "team_id", team));
            ev.add(o("id", id + "-c" + offset, "type", "commentary", "offset", offset + 60, "message", "commentary.attack",
                    "commentary_type", "", "attacker_id", team, "defender_id", team == home ? away : home, "actors", a()));
            if (r.nextInt(5) == 0) {
                List<String> scorers = strings(matchSquad(m, team), "starter_match_player_ids");
                String scorer = scorers.get(9 + r.nextInt(2));
                ev.add(o("id", id + "-g" + offset, "type", "goal", "offset", offset + 120, "team_id", team,
                        "match_player_id", scorer, "message", "commentary.goal", "attacker_id", team,
                        "defender_id", team == home ? away : home, "actors", a()));
            }
        }
        ev.add(o("id", id + "-h1", "type", "part", "offset", HALF, "part", "half", "end", false));
        ev.add(o("id", id + "-h2", "type", "part", "offset", SECOND_HALF, "part", "half", "end", true));
        ev.addAll(where("match_events", "match_id", id));
        ev.add(o("id", id + "-e1", "type", "part", "offset", END, "part", "match", "end", true));
        ev.sort(Comparator.comparingLong(e -> l(e, "offset")));
        return ev;
    }

    JsonObject liveMatch(JsonObject m) {
        long home = l(m, "home_team_id"), away = l(m, "away_team_id");
        JsonObject hs = matchSquad(m, home), as = matchSquad(m, away);
        JsonArray players = new JsonArray();
        for (JsonObject ms : new JsonObject[]{hs, as}) {
            for (String list : new String[]{"starter_match_player_ids", "substitute_match_player_ids"}) {
                for (String mp : strings(ms, list)) {
                    players.add(o("id", mp, "player_id", Long.parseLong(mp.split("-")[1]), "stamina", 100, "injured", false,
                            "match_squad_id", l(ms, "squad_id"), "red_card", false, "benched", false,
                            "substituted", false));
                }
            }
        }
        long competition = "local_cup".equals(s(m, "competition_type")) ? l(m, "local_cup_id") : l(m, "league_id");
        return o("live_match", o("id", s(m, "id"), "start_time", s(m, "start_time"), "match_id", s(m, "id"),
                        "time_ratio", RATIO, "competition_type", s(m, "competition_type"), "competition_id", competition,
                        "home_match_squad_id", home, "away_match_squad_id", away, "events", StubServer.json(events(m)),
                        "version", "v1"),
                "match_squads", a(matchSquadOut(hs), matchSquadOut(as)), "match_players", players);
    }

    JsonObject summary(JsonObject m) {
        JsonObject[] stats = new JsonObject[2];
        long[] teams = {l(m, "home_team_id"), l(m, "away_team_id")};
        String mvp = null;
        for (int side = 0; side < 2; side++) {
            JsonArray goals = new JsonArray(), starterIds = new JsonArray(), performance = new JsonArray();
            List<String> starters = strings(matchSquad(m, teams[side]), "starter_match_player_ids");
            for (String mp : starters) {
                long pid = Long.parseLong(mp.split("-")[1]);
                starterIds.add(pid);
                performance.add(o("player_id", pid, "score", 6.0 + pid % 4));
            }
            for (JsonObject e : events(m)) {
                if ("goal".equals(s(e, "type")) && l(e, "team_id") == teams[side]) {
                    long pid = Long.parseLong(s(e, "match_player_id").split("-")[1]);
                    JsonObject p = get("players", pid);
                    goals.add(o("minute", String.valueOf(l(e, "offset") / 60), "player_name", s(p, "public_name"),
                            "player_id", pid, "offset", l(e, "offset"), "type", "goal", "expulsion", false));
                    mvp = String.valueOf(pid);
                }
            }
            stats[side] = o("possession", side == 0 ? 52.0 : 48.0, "goal_shots", 4 + goals.size(), "stick_shots", 1,
                    "out_shots", 3, "penalties", 0, "free_throws", 2, "offsides", 1,
                    "captain_id", Long.parseLong(starters.get(5).split("-")[1]), "starter_player_ids", starterIds,
                    "substitutions", a(), "assists", a(), "recoveries", a(), "saves", a(), "penaltiesSaved", a(),
                    "goals", goals, "cards", a(), "injuries", a(), "players_performance", performance);
        }
        return o("id", s(m, "id"), "home_team_id", teams[0], "away_team_id", teams[1], "match_id", s(m, "id"),
                "home_team_role", "home", "away_team_role", "away", "stadium", s(m, "stadium_name"),
                "competition", s(m, "competition_type"), "home_stats", stats[0], "away_stats", stats[1],
                "is_simulated", false, "man_of_the_match_id", mvp != null ? mvp : String.valueOf(stats[0].getAsJsonArray("starter_player_ids").get(10).getAsLong()));
    }

    // ---- hooks for tests ---------------------------------------------------------------------

    /** Moves my next unplayed league match to start now and tells the app to reload it. */
    public JsonObject startNextMatchNow() {
        synchronized (this) {
            JsonObject next = null;
            for (JsonObject m : all("matches")) {
                boolean mine = l(m, "home_team_id") == myTeamId() || l(m, "away_team_id") == myTeamId();
                if (mine && l(m, "home_goals") < 0 && (next == null || parse(s(m, "start_time")) < parse(s(next, "start_time")))) next = m;
            }
            if (next == null) return null;
            next.addProperty("start_time", date(now()));
            next.addProperty("end_time", date(now() + 7 * 60000L));
            server.publish(userChannel(), "revalidate", o("model", "match", "id", s(next, "id")));
            return next;
        }
    }

    /** Another manager (user 2) outbids on an auction; my auto-bid answers if it can. */
    public void rivalBid(long auctionId) {
        synchronized (this) {
            JsonObject auction = need("auctions", auctionId);
            bid(auction, 2, l(auction, "winning_bid") + 1);
            pushAuction(auction);
            server.publish("public", "update", o("auction", auction));
        }
    }

    /** Ends an auction now (its winner gets the player). */
    public void endAuction(long auctionId) {
        synchronized (this) {
            JsonObject auction = need("auctions", auctionId);
            auction.addProperty("ending_time", date(now() - 1000));
            tick();
        }
    }

    /** Puts a new auction on the market and announces it on the public channel. */
    public JsonObject newAuction() {
        synchronized (this) {
            JsonObject p = player(28, 72);
            JsonObject auction = put("auctions", o("id", nextId(), "ending_time", date(now() + 3600000L), "finished", false,
                    "player_id", l(p, "id"), "winning_bid", 0, "winner_id", 0, "participant_ids", a(), "bid_id", 0));
            server.publish("public", "update", o("auction", auction));
            return auction;
        }
    }

    /** Stores a message for me and delivers it on my channel. */
    public JsonObject sendMessage(String displayType, String category, JsonObject metadata) {
        synchronized (this) {
            JsonObject msg = put("messages", o("id", "msg" + nextId(), "display_type", displayType, "category", category,
                    "read", false, "created_at", now() / 1000, "updated_at", now() / 1000, "metadata", metadata));
            server.publish(userChannel(), "update", o("message", msg));
            return msg;
        }
    }
}

// Stands in for the game server's HTTP API: every endpoint the app calls (login host, versions host,
// world endpoint /api/...), each answering with the JSON shapes the app's Gson models read, built
// from the requests and the state in World.
package stubserver;

import static stubserver.StubServer.a;
import static stubserver.StubServer.o;
import static stubserver.World.l;
import static stubserver.World.longs;
import static stubserver.World.now;
import static stubserver.World.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;

final class Routes {

    private Routes() {
    }

    static void register(StubServer s) {
        World w = s.world;
        // versions host
        s.on("GET", "/android", r -> o("latest_version", String.valueOf(s.latestVersion),
                "minimum_playable_version", String.valueOf(s.minimumVersion)));
        s.on("GET", "/world_status", r -> o("world_status", a(o("world", "127.0.0.1", "status", s.maintenance ? "down" : "up"))));
        // login host: the world endpoint handed out is this server
        s.on("POST", "/auth/facebook_token", r -> o("endpoint", s.baseUrl(), "message", "ok"));
        s.on("POST", "/auth/google", r -> o("endpoint", s.baseUrl(), "message", "ok"));
        s.on("GET", "/identities/google/{}", r -> {
            if (!s.accountConflict) throw new Fail(404, "identities.not_found");
            return o("id", r.var(0), "provider", "google");
        });
        // session and bootstrap
        s.on("POST", "/api/authentication/sessions", r -> {
            if (s.sessionFailure != 0) throw new Fail(s.sessionFailure, "common.unavailable");
            return o("session", o("token", "stub-session-" + World.ME), "user", w.me());
        });
        s.on("GET", "/api/client_configuration", r -> o("client_configuration", o("push_service", o(
                "environment", World.ENVIRONMENT, "application_token", "stub-app-key",
                "authentication_token", "stub-auth-token", "url", s.baseUrl() + "/ortc"))));
        s.on("GET", "/api/bootstrap", r -> bootstrap(w));
        s.on("GET", "/api/ab_tests", r -> o("ab_tests", w.all("ab_tests"), "features", w.all("features")));
        s.on("GET", "/api/features", r -> o("ab_tests", w.all("ab_tests"), "features", w.all("features")));
        s.on("GET", "/api/heart_beat", r -> o("time", now() / 1000.0, "app_revision", "stub"));
        s.on("GET", "/api/meta", r -> o("time", now() / 1000.0, "app_revision", "stub"));
        s.on("GET", "/api/guides", r -> o("guides", w.all("guides")));
        s.on("PUT", "/api/guides/{}", r -> o("guide", w.put("guides", o("id", r.var(0),
                "account_id", s(r.in("guide"), "account_id"), "status", s(r.in("guide"), "status")))));
        // sign-up
        s.on("GET", "/api/avatars", r -> o("avatars", w.all("avatars")));
        s.on("GET", "/api/wizards", r -> o("wizards", a(wizard(w))));
        s.on("PUT", "/api/wizards/{}", r -> {
            String done = s(r.in("wizard"), "current_step");
            int i = List.of(World.WIZARD).indexOf(done);
            if (done == null || i == World.WIZARD.length - 1) {
                w.wizardCompleted = true;
            } else if (i >= 0) {
                w.wizardStep = World.WIZARD[i + 1];
            }
            return o("wizard", wizard(w), "wallets", w.wallets(), "users", a(w.me()), "auctions", a(), "players", a(), "bids", a());
        });
        s.on("POST", "/api/teams", r -> {
            JsonObject in = r.in("team");
            JsonObject team = w.myTeam();
            if (team == null) {
                team = w.createTeam(World.MY_TEAM, World.ME, s(in, "name"), s(in, "manager_nickname"), "Estadio " + s(in, "name"), 58);
                team.remove("qualified_for_playing");
                team.addProperty("created_at", now() / 1000);
                w.me().addProperty("team_id", World.MY_TEAM);
            }
            team.addProperty("name", s(in, "name"));
            team.addProperty("manager_nickname", s(in, "manager_nickname"));
            return o("team", team, "wallets", w.wallets());
        });
        // users and teams
        s.on("GET", "/api/users", r -> o("users", w.byIds("users", r.qs("ids[]"))));
        s.on("GET", "/api/users/{}", r -> o("user", w.need("users", r.var(0))));
        s.on("PUT", "/api/users/{}", r -> {
            JsonObject user = w.need("users", r.var(0)), in = r.in("user");
            JsonObject avatar = w.get("avatars", s(in, "avatar_id"));
            if (avatar != null) {
                user.addProperty("avatar_id", s(avatar, "id"));
                user.addProperty("avatar_url", s(avatar, "large"));
                user.addProperty("large_avatar_url", s(avatar, "large"));
            }
            if (s(in, "first_name") != null) user.addProperty("first_name", s(in, "first_name"));
            return o("user", user);
        });
        s.on("GET", "/api/teams", r -> {
            List<JsonObject> teams = w.byIds("teams", r.qs("ids[]"));
            for (String account : r.qs("account_ids[]")) teams.addAll(w.where("teams", "global_account_id", account));
            List<Object> userIds = new ArrayList<>();
            for (JsonObject t : teams) userIds.add(l(t, "user_id"));
            return o("teams", teams, "users", w.byIds("users", userIds));
        });
        s.on("GET", "/api/teams/{}", r -> o("team", w.need("teams", r.var(0))));
        s.on("PUT", "/api/teams/{}", r -> {
            JsonObject team = w.need("teams", r.var(0)), in = r.in("team");
            long cost = 0;
            for (String[] field : new String[][]{{"name", "update_name_ingots_price"}, {"stadium_name", "update_stadium_name_ingots_price"}}) {
                String value = s(in, field[0]);
                if (value != null && !value.isEmpty() && !value.equals(s(team, field[0]))) cost += l(team, field[1]);
            }
            w.ingots(-cost);
            for (String field : new String[]{"name", "stadium_name", "manager_nickname"}) {
                if (s(in, field) != null && !s(in, field).isEmpty()) team.addProperty(field, s(in, field));
            }
            if (cost > 0) w.pushWallet();
            return o("team", team, "wallets", w.wallets());
        });
        s.on("GET", "/api/team_reports/{}", r -> {
            JsonObject report = w.need("team_reports", r.var(0));
            return o("team_report", report, "players", w.byIds("players", longs(report, "starter_player_ids")));
        });
        // squad and lineup
        s.on("GET", "/api/squads/{}", r -> o("squad", w.need("squads", r.var(0))));
        s.on("PUT", "/api/squads/{}", r -> {
            JsonObject squad = w.need("squads", r.var(0));
            for (Map.Entry<String, JsonElement> e : r.in("squad").entrySet()) {
                if (squad.has(e.getKey()) && !e.getKey().equals("id") && !e.getKey().equals("team_id")) squad.add(e.getKey(), e.getValue());
            }
            return o("squad", squad);
        });
        s.on("GET", "/api/team_players", r -> {
            List<JsonObject> tps = w.byIds("team_players", r.qs("ids[]"));
            List<Object> playerIds = new ArrayList<>();
            for (JsonObject tp : tps) playerIds.add(l(tp, "player_id"));
            return o("team_players", tps, "players", w.byIds("players", playerIds));
        });
        s.on("GET", "/api/injuries/{}", r -> o("injury", w.need("injuries", r.var(0))));
        s.on("DELETE", "/api/injuries/{}", r -> {
            JsonObject injury = w.need("injuries", r.var(0));
            w.ingots(-3 * l(injury, "remaining"));
            w.t("injuries").remove(r.var(0));
            for (JsonObject tp : w.where("team_players", "injury_id", r.var(0))) tp.addProperty("injury_id", 0);
            w.pushWallet();
            return o("wallets", w.wallets());
        });
        s.on("GET", "/api/lineups", r -> o("lineups", w.all("lineups")));
        s.on("GET", "/api/mentalities", r -> o("mentalities", w.all("mentalities")));
        // players
        s.on("GET", "/api/player_updates", r -> o("player_updates", w.all("player_updates")));
        s.on("GET", "/api/players", r -> o("players", w.byIds("players", r.qs("ids[]"))));
        s.on("GET", "/api/players/{}", r -> o("player", w.need("players", r.var(0))));
        // market
        s.on("GET", "/api/auctions", r -> {
            boolean participating = "true".equals(r.q("participating"));
            List<JsonObject> auctions = new ArrayList<>(), bids = new ArrayList<>();
            List<Object> players = new ArrayList<>();
            for (JsonObject au : w.all("auctions")) {
                boolean joined = longs(au, "participant_ids").contains(World.ME);
                boolean open = !au.get("finished").getAsBoolean() || (joined && World.parse(s(au, "ending_time")) > now() - 600000);
                if (joined == participating && open) {
                    auctions.add(au);
                    players.add(l(au, "player_id"));
                    if (w.myBid(l(au, "id")) != null) bids.add(w.myBid(l(au, "id")));
                }
            }
            return o("auctions", auctions, "players", w.byIds("players", players), "bids", bids, "wallets", w.wallets());
        });
        s.on("GET", "/api/auctions/{}", r -> {
            JsonObject au = w.need("auctions", r.var(0));
            return o("auction", au, "bid", w.myBid(l(au, "id")), "wallets", w.wallets());
        });
        s.on("POST", "/api/bids", r -> {
            JsonObject in = r.in("bid"), au = w.need("auctions", l(in, "auction_id"));
            if (au.get("finished").getAsBoolean()) throw new Fail(422, "popups.market.bid_not_found");
            if (w.squadSize(w.squad(w.myTeamId())) >= 25) throw new Fail(422, "popups.market.full_squad_html");
            JsonObject bid = w.myBid(l(au, "id"));
            if (bid == null) {
                if (!in.has("joined_for_free") || !in.get("joined_for_free").getAsBoolean()) w.ingots(-1);
                bid = w.put("bids", o("id", w.nextId(), "auction_id", l(au, "id"), "maximum_ingots", 0, "user_id", World.ME, "blocked", 0));
                au.getAsJsonArray("participant_ids").add(World.ME);
                au.addProperty("bid_id", l(bid, "id"));
            }
            w.pushWallet();
            s.publish("public", "update", o("auction", au));
            return o("bid", bid, "auctions", a(au), "wallets", w.wallets());
        });
        s.on("PUT", "/api/bids/{}", r -> {
            JsonObject in = r.in("bid"), au = w.need("auctions", r.var(0)), bid = w.myBid(l(au, "id"));
            if (bid == null || au.get("finished").getAsBoolean()) throw new Fail(422, "popups.market.bid_not_found");
            if (in.has("maximum_ingots")) {
                bid.addProperty("maximum_ingots", l(in, "maximum_ingots"));
                if (l(au, "winner_id") != World.ME && l(in, "maximum_ingots") > l(au, "winning_bid")) w.bid(au, World.ME, l(au, "winning_bid") + 1);
            } else {
                if (l(in, "current_ingots") <= l(au, "winning_bid")) throw new Fail(422, "popups.market.bid_too_low");
                w.bid(au, World.ME, l(in, "current_ingots"));
            }
            w.pushAuction(au);
            s.publish("public", "update", o("auction", au));
            return o("bid", bid, "auctions", a(au), "wallets", w.wallets());
        });
        s.on("GET", "/api/fake_auctions", r -> {
            List<JsonObject> auctions = new ArrayList<>();
            List<Object> players = new ArrayList<>();
            for (JsonObject au : w.all("auctions")) {
                if (!au.get("finished").getAsBoolean() && auctions.size() < 3) {
                    auctions.add(au);
                    players.add(l(au, "player_id"));
                }
            }
            return o("feature_guide", o("id", "gm_market_auctions"), "auctions", auctions,
                    "players", w.byIds("players", players), "bids", a(), "users", w.all("users"));
        });
        s.on("GET", "/api/player_availability_statuses/{}", r -> {
            List<JsonObject> found = w.where("players", "code", r.var(0));
            String reason = null;
            if (found.isEmpty()) {
                reason = "player_not_found";
            } else {
                long playerId = l(found.get(0), "id");
                for (JsonObject tp : w.where("team_players", "player_id", playerId)) {
                    if (l(tp, "squad_id") == w.myTeamId()) reason = "team_already_has_the_player";
                }
                for (JsonObject au : w.where("auctions", "player_id", playerId)) {
                    if (!au.get("finished").getAsBoolean() && longs(au, "participant_ids").contains(World.ME)) {
                        reason = "team_is_currently_bidding_for_the_player";
                    }
                }
            }
            return o("player_availability_status", o("id", r.var(0), "available", reason == null, "reason", reason));
        });
        s.on("GET", "/api/player_deals", r -> {
            long after = r.q("after") == null ? 0 : (long) Double.parseDouble(r.q("after"));
            List<JsonObject> deals = new ArrayList<>();
            List<Object> players = new ArrayList<>();
            for (JsonObject d : w.all("player_deals")) {
                long ends = World.parse(s(d, "ending_time"));
                if (ends > now() && ends / 1000 > after) {
                    deals.add(d);
                    players.add(l(d, "player_id"));
                }
            }
            return o("player_deals", deals, "players", w.byIds("players", players));
        });
        s.on("GET", "/api/player_purchases", r -> {
            List<JsonObject> purchases = w.where("player_purchases", "team_id", w.myTeamId());
            List<Object> players = new ArrayList<>();
            for (JsonObject p : purchases) players.add(l(p, "player_id"));
            return o("player_purchases", purchases, "players", w.byIds("players", players));
        });
        s.on("POST", "/api/player_purchases", r -> {
            JsonObject deal = w.need("player_deals", l(r.in("player_purchase"), "player_deal_id"));
            JsonObject player = w.need("players", l(deal, "player_id"));
            if (w.squadSize(w.squad(w.myTeamId())) >= 25) throw new Fail(422, "popups.market.full_squad_html");
            w.ingots(-l(player, "ingots_market_price"));
            w.sign(w.myTeamId(), l(player, "id"));
            w.t("player_deals").remove(s(deal, "id"));
            JsonObject purchase = w.purchase("direct_purchase", l(player, "id"));
            s.publish(w.userChannel(), "update", o("squad", w.squad(w.myTeamId()), "wallets", w.wallets()));
            return o("player_purchase", purchase, "wallets", w.wallets());
        });
        s.on("GET", "/api/player_sale_offers", r -> o("player_sale_offers", w.all("player_sale_offers")));
        s.on("POST", "/api/player_sales", r -> {
            JsonObject tp = w.need("team_players", l(r.body, "team_player_id"));
            JsonObject player = w.need("players", l(tp, "player_id"));
            long percentage = l(w.all("player_sale_offers").get(0), "percentage");
            w.money(l(player, "sale_price") * percentage / 100, "player_sales");
            w.unsign(l(tp, "id"));
            JsonObject sale = w.put("player_sales", o("id", w.nextId(), "team_player_id", l(tp, "id"), "ingots", l(r.body, "ingots")));
            w.pushWallet();
            return o("player_sale", sale, "squads", a(w.squad(w.myTeamId())), "wallets", w.wallets());
        });
        // competitions
        s.on("GET", "/api/awards/", r -> o("awards", w.where("awards", "team_id", r.q("team_id"))));
        s.on("GET", "/api/awards/{}", r -> o("award", w.need("awards", r.var(0))));
        s.on("GET", "/api/championships/{}", r -> {
            JsonObject c = w.need("championships", r.var(0));
            JsonObject cup = cup(w, w.need("local_cups", l(c, "tournament_id")));
            return o("championship", c, "tournaments", a(cup.get("local_cup")), "local_cup_rounds", cup.get("local_cup_rounds"),
                    "local_cup_groups", cup.get("local_cup_groups"), "pairings", cup.get("pairings"), "matches", cup.get("matches"));
        });
        s.on("GET", "/api/local_cups/{}", r -> cup(w, w.need("local_cups", r.var(0))));
        s.on("GET", "/api/leagues", r -> {
            List<JsonObject> leagues = w.byIds("leagues", r.qs("ids[]"));
            List<Object> matchIds = new ArrayList<>();
            for (JsonObject league : leagues) matchIds.addAll(World.strings(league, "match_ids"));
            return o("leagues", leagues, "matches", w.byIds("matches", matchIds));
        });
        s.on("GET", "/api/matches", r -> o("matches", w.all("matches")));
        s.on("GET", "/api/matches/{}", r -> o("match", w.need("matches", r.var(0))));
        s.on("POST", "/api/join_competition_requests", r -> {
            String type = s(r.in("join_competition_request"), "competition_type");
            JsonObject queue = w.get("competition_queues", "q_" + type);
            if (queue == null) {
                queue = w.put("competition_queues", o("id", "q_" + type, "competition_type", type, "assigned_slots", 1,
                        "competition_slots", 4));
            }
            s.publish(w.userChannel(), "update", o("competition_queue", queue));
            return o("competition_queues", a(queue));
        });
        s.on("GET", "/api/prizes", r -> {
            // places as RulesAndPrizesFragment reads them: the league's 8 and the friends league's 6 from 1; a cup's
            // from 0 (winner, final, semi-finals, quarter-finals, last 16, last 32)
            String type = r.q("type"), level = r.q("level"), metal = r.q("metal");
            boolean league = "league".equals(type) || "friends_league".equals(type);
            int first = league ? 1 : 0, last = "league".equals(type) ? 8 : league ? 6 : 5;
            // the higher the level (1A over 3C) or the metal (golden over bronze), the bigger the prize
            int scale = level != null && level.matches("\\d[A-C]") ? (4 - (level.charAt(0) - '0')) * 3 - (level.charAt(1) - 'A')
                    : metal != null && metal.startsWith("gold") ? 9 : "silver".equals(metal) ? 6 : 3;
            long base = Map.of("league", 100000L, "local_cup", 60000L, "champions", 150000L, "challenge", 120000L,
                    "kerad", 80000L, "world_cup", 200000L).getOrDefault(type, 50000L);
            JsonArray prizes = new JsonArray();
            for (int position = first; position <= last; position++) {
                int rank = position - first + 1;
                prizes.add(o("id", position, "ingots", base / 10000 * scale / rank, "level", level, "metal", metal,
                        "money", base * scale / rank, "position", position, "type", type));
            }
            return o("prizes", prizes);
        });
        s.on("GET", "/api/season_summaries", r -> {
            JsonArray matches = new JsonArray();
            for (JsonObject m : w.all("matches")) {
                long side = l(m, "home_team_id") == w.myTeamId() ? 0 : l(m, "away_team_id") == w.myTeamId() ? 1 : -1;
                if (side < 0 || l(m, "home_goals") < 0) continue;
                JsonObject stats = w.summary(m).getAsJsonObject(side == 0 ? "home_stats" : "away_stats");
                JsonArray goals = new JsonArray();
                for (JsonElement g : stats.getAsJsonArray("goals")) goals.add(o("player_id", l(g.getAsJsonObject(), "player_id")));
                matches.add(o("competition_type", s(m, "competition_type"), "man_of_the_match_id", l(stats, "captain_id"),
                        "team_stats", o("starter_player_ids", stats.get("starter_player_ids"), "goals", goals, "cards", a(),
                                "assists", a(), "recoveries", a(), "saves", a(), "penalties_saved", a(), "substitutions", a())));
            }
            return o("season_summary", o("matches", matches));
        });
        // live match and summaries
        s.on("GET", "/api/live_match_statuses/{}", r -> {
            JsonObject m = w.need("matches", r.var(0));
            String stamp = s(m, "status_stamp") != null ? s(m, "status_stamp") : s(m, "end_time");
            return o("live_match_status", o("id", s(m, "id"), "end_date", stamp));
        });
        s.on("GET", "/api/live_matches/{}", r -> w.liveMatch(w.need("matches", r.var(0))));
        s.on("PUT", "/api/live_matches/{}", r -> liveChanges(w, r));
        s.on("GET", "/api/match_summaries/{}", r -> o("match_summary", w.summary(w.need("matches", r.var(0)))));
        // finances
        s.on("GET", "/api/balance_items", r -> o("balance_items", w.all("balance_items")));
        s.on("GET", "/api/match_configurations/{}", r -> o("match_configuration", matchConfiguration(w, r.var(0))));
        s.on("PUT", "/api/match_configurations/{}", r -> {
            JsonObject conf = matchConfiguration(w, r.var(0));
            conf.addProperty("ticket_price", l(r.in("match_configuration"), "ticket_price"));
            return o("match_configuration", conf);
        });
        s.on("GET", "/api/sponsors", r -> o("sponsors", w.all("sponsors"), "sponsor_offers", w.all("sponsor_offers")));
        s.on("GET", "/api/sponsorships", r -> o("sponsorships", w.all("sponsorships")));
        s.on("POST", "/api/sponsorships", r -> {
            String offerId = s(r.in("sponsorship"), "accepted_offer_id");
            JsonObject offer = w.need("sponsor_offers", offerId);
            JsonObject sponsor = w.need("sponsors", l(offer, "sponsor_id"));
            JsonObject sponsorship = w.put("sponsorships", o("id", w.nextId(), "sponsor_id", l(sponsor, "id"), "accepted_offer_id", offerId));
            sponsor.addProperty("sponsorship_id", l(sponsorship, "id"));
            for (JsonElement amount : offer.getAsJsonArray("level_amounts")) {
                if (s(amount.getAsJsonObject(), "level_code").equals(s(w.myTeam(), "level"))) {
                    w.money(l(amount.getAsJsonObject(), "money"), "sponsors_reward");
                    w.ingots(l(amount.getAsJsonObject(), "ingots"));
                }
            }
            w.pushWallet();
            return o("sponsorship", sponsorship, "sponsors", a(sponsor));
        });
        // trainings
        s.on("GET", "/api/trainings", r -> o("trainings", w.all("trainings")));
        s.on("POST", "/api/trainings", r -> {
            long start = now();
            boolean running = false;
            for (JsonObject t : w.all("trainings")) {
                long ends = World.parse(s(t, "finalizes_at"));
                start = Math.max(start, ends);
                running |= ends > now();
            }
            JsonArray requested = r.body.getAsJsonArray("trainings");
            boolean free = r.body.has("planned_for_free") && r.body.get("planned_for_free").getAsBoolean();
            w.ingots(free ? 0 : -(requested.size() - (running ? 0 : 1)));
            for (JsonElement e : requested) {
                JsonObject type = w.need("training_types", s(e.getAsJsonObject(), "training_type_id"));
                start += l(type, "duration") * 1000;
                w.put("trainings", o("id", "t" + w.nextId(), "training_type_id", s(type, "id"), "finalizes_at", World.date(start)));
            }
            w.pushWallet();
            return o("trainings", w.all("trainings"), "wallets", w.wallets());
        });
        s.on("POST", "/api/training_completitions", r -> {
            long saved = 0;
            for (JsonObject t : w.all("trainings")) {
                long ends = World.parse(s(t, "finalizes_at"));
                if (ends <= now()) continue;
                if (saved == 0) {
                    saved = ends - now();
                    w.ingots(-(long) (1 + saved / 60000f / 8.5f));
                }
                t.addProperty("finalizes_at", World.date(ends - saved));
            }
            w.pushWallet();
            return o("trainings", w.all("trainings"), "wallets", w.wallets());
        });
        // kits
        s.on("GET", "/api/team_kit_types", r -> o("team_kit_types", w.all("team_kit_types")));
        s.on("GET", "/api/game_packs", r -> o("team_kit_types", w.all("team_kit_types")));
        s.on("GET", "/api/team_kits", r -> o("team_kits", w.byIds("team_kits", r.qs("ids[]"))));
        s.on("POST", "/api/team_kits", r -> {
            JsonObject kit = World.copy(r.in("team_kit"));
            kit.addProperty("id", w.nextId());
            kit.addProperty("mobile", true);
            w.put("team_kits", kit);
            w.myTeam().getAsJsonArray("team_kit_ids").add(l(kit, "id"));
            wear(w, kit);
            return o("team_kit_types", w.all("team_kit_types"), "team_kits", a(kit));
        });
        s.on("PUT", "/api/team_kits/{}", r -> {
            JsonObject kit = w.need("team_kits", r.var(0));
            for (Map.Entry<String, JsonElement> e : r.in("team_kit").entrySet()) if (!e.getKey().equals("id")) kit.add(e.getKey(), e.getValue());
            wear(w, kit);
            return o("team_kit", kit, "team_kits", w.byIds("team_kits", longs(w.myTeam(), "team_kit_ids")), "wallets", w.wallets());
        });
        // wallet, shops and purchases
        s.on("GET", "/api/achievements", r -> o("achievements", w.all("achievements")));
        s.on("GET", "/api/coins_packages", r -> o("coins_packages", w.all("coins_packages")));
        s.on("GET", "/api/ingots_packages", r -> o("ingots_packages", w.all("ingots_packages")));
        s.on("GET", "/api/offers", r -> o("offers", w.all("offers")));
        s.on("GET", "/api/wallets", r -> o("wallets", w.wallets()));
        s.on("POST", "/api/money_exchanges", r -> {
            JsonObject pack = w.need("coins_packages", l(r.in("money_exchange"), "package_id"));
            w.ingots(-l(pack, "price"));
            w.money(l(pack, "coins"), "money_exchange");
            w.pushTransaction("coins_" + l(pack, "id"), l(pack, "coins"), 0, "money_package");
            return o("wallets", w.wallets());
        });
        s.on("POST", "/api/payments", r -> {
            String sku = s(r.in("payment"), "sku");
            for (JsonObject pack : w.where("ingots_packages", "sku", sku)) {
                w.ingots(l(pack, "ingots"));
                w.pushTransaction(sku, 0, l(pack, "ingots"), "ingots_package");
            }
            return o("wallets", w.wallets());
        });
        s.on("POST", "/api/purchases", r -> {
            JsonObject in = r.in("purchase");
            String sku = s(in, "sku");
            for (JsonObject offer : w.where("offers", "SKU", sku)) {
                w.ingots(l(offer, "hard_currency"));
                if (l(offer, "soft_currency") > 0) w.money(l(offer, "soft_currency"), "offers");
                String code = s(offer.getAsJsonObject("metadata"), "player_import_code");
                if (code != null) w.sign(w.myTeamId(), l(w.where("players", "code", code).get(0), "id"));
                w.pushTransaction(sku, l(offer, "soft_currency"), l(offer, "hard_currency"), "offer_pack");
            }
            for (JsonObject kitType : w.where("team_kit_types", "sku", sku)) kitType.add("enabled_models", kitType.get("available_models"));
            return o("wallets", w.wallets());
        });
        s.on("POST", "/api/video_events", r -> {
            String type = s(r.body, "type");
            w.put("video_events", o("id", s(r.body, "id"), "type", type, "provider", s(r.body, "provider")));
            if ("free_ingots".equals(type) || "sponsors_extra_ingots".equals(type)) {
                w.ingots("free_ingots".equals(type) ? 2 : 5);
                w.pushWallet();
            }
            return o();
        });
        // world tour
        s.on("GET", "/api/world_tours", r -> o("world_tours", w.all("world_tours")));
        s.on("GET", "/api/world_tours/{}", r -> o("world_tour", w.need("world_tours", r.var(0))));
        s.on("GET", "/api/world_tour_steps", r -> o("world_tour_steps", r.qs("ids[]").isEmpty() ? w.all("world_tour_steps")
                : w.byIds("world_tour_steps", r.qs("ids[]"))));
        s.on("POST", "/api/world_tour_matches", r -> {
            JsonObject step = w.need("world_tour_steps", s(r.body, "world_tour_step_id"));
            JsonObject m = w.createMatch("wt" + w.nextId(), "world_tour", w.myTeamId(), l(step, "rival_id"), now(), (int) l(step, "position") + 1);
            m.addProperty("kind", "world_tour");
            m.addProperty("world_tour_step_id", s(step, "id"));
            return o("world_tour_match", m);
        });
        s.on("DELETE", "/api/world_tour_matches/{}", r -> {
            JsonObject m = w.need("matches", r.var(0));
            if (l(m, "home_goals") < 0) {
                w.playMatch(m);
                JsonObject step = w.need("world_tour_steps", s(m, "world_tour_step_id"));
                if (l(m, "home_goals") >= l(m, "away_goals")) tourStepWon(w, step);
            }
            return o();
        });
        // friends
        s.on("GET", "/api/friends", r -> {
            JsonArray friends = new JsonArray();
            List<Object> userIds = new ArrayList<>(longs(w.me(), "friend_ids"));
            if ("true".equals(r.q("include_me"))) userIds.add(World.ME);
            for (JsonObject u : w.byIds("users", userIds)) {
                JsonObject team = w.get("teams", l(u, "team_id"));
                friends.add(o("id", "f" + l(u, "id"), "type", "facebook", "user_id", l(u, "id"), "profile_url", "",
                        "profile_image_url", s(u, "avatar_url"), "has_report", team != null,
                        "full_name", s(u, "first_name") + " " + s(u, "last_name"), "team_name", team == null ? "" : s(team, "name"),
                        "overall_score", team == null ? 0 : l(team, "overall"), "level", team == null ? "3C" : s(team, "level"), "metal", "bronze"));
            }
            return o("friends", friends, "users", w.byIds("users", userIds));
        });
        s.on("GET", "/api/rooms", r -> {
            List<JsonObject> rooms = new ArrayList<>();
            for (JsonObject room : w.all("rooms")) if (World.strings(room, "account_ids").contains(r.q("account_id"))) rooms.add(room);
            return o("rooms", rooms);
        });
        s.on("POST", "/api/rooms", r -> o("room", w.put("rooms", o("id", "R" + (w.nextId() % 900 + 100), "name", s(r.body, "name"),
                "account_ids", a(s(r.body, "account_id")), "public", false, "prize", 50000, "expires_at", now() / 1000 + 10 * 86400,
                "max_slots", 8, "share_link", "https://invite-link.example/room", "timezone", s(r.body, "timezone")))));
        s.on("GET", "/api/rooms/{}", r -> o("room", w.need("rooms", r.var(0))));
        s.on("PUT", "/api/rooms/{}", r -> {
            JsonObject room = w.need("rooms", r.var(0)), in = r.in("room");
            if (s(in, "name") != null) room.addProperty("name", s(in, "name"));
            if (in.has("public")) room.add("public", in.get("public"));
            s.publish(w.userChannel(), "revalidate", o("model", "room", "id", r.var(0)));
            return o("room", room);
        });
        s.on("PUT", "/api/rooms/{}/join", r -> {
            JsonObject room = w.get("rooms", r.var(0));
            String zone = s(r.body, "timezone");
            boolean open = r.var(0).equals("public");
            if (open) room = w.all("rooms").stream().filter(x -> x.get("public").getAsBoolean()
                    && x.getAsJsonArray("account_ids").size() < l(x, "max_slots") && (zone == null || zone.equals(s(x, "timezone"))))
                    .findFirst().orElse(null);
            if (room == null) throw new Fail(404, "friends_league.room_not_found");
            if (!open && !s(room, "timezone").equals(zone)) throw new Fail(422, "friends_league.different_timezone");
            if (!World.strings(room, "account_ids").contains(s(r.body, "account_id"))) room.getAsJsonArray("account_ids").add(s(r.body, "account_id"));
            s.publish(w.userChannel(), "revalidate", o("model", "room", "id", s(room, "id")));
            return o("room", room);
        });
        s.on("DELETE", "/api/rooms/{}/join", r -> {
            JsonObject room = w.need("rooms", r.var(0));
            room.getAsJsonArray("account_ids").remove(StubServer.json(r.q("account_id")));
            if (room.getAsJsonArray("account_ids").size() == 0) {
                w.t("rooms").remove(r.var(0));
                s.publish(w.userChannel(), "delete", o("model", "room", "id", r.var(0)));
            }
            return null;
        });
        // messages (inbox and emotional messages)
        s.on("GET", "/api/messages", r -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject m : w.all("messages")) if (!"false".equals(r.q("read")) || !m.get("read").getAsBoolean()) messages.add(m);
            return o("messages", messages);
        });
        s.on("PUT", "/api/messages", r -> {
            for (JsonObject m : w.byIds("messages", World.strings(r.body, "ids"))) m.addProperty("read", true);
            return null;
        });
    }

    static JsonObject wizard(World w) {
        boolean last = w.wizardStep.equals(World.WIZARD[World.WIZARD.length - 1]) && !w.wizardCompleted;
        return o("id", 1, "name", "signup", "current_step", w.wizardStep, "completed", w.wizardCompleted, "is_last_step", last);
    }

    static JsonObject bootstrap(World w) {
        JsonObject team = w.myTeam(), squad = w.squad(l(team, "id"));
        List<Object> tpIds = new ArrayList<>(), playerIds = new ArrayList<>(), matchIds = new ArrayList<>();
        for (String list : new String[]{"starter_team_player_ids", "substitute_team_player_ids", "non_picked_team_player_ids"}) {
            tpIds.addAll(longs(squad, list));
        }
        List<JsonObject> teamPlayers = w.byIds("team_players", tpIds);
        for (JsonObject tp : teamPlayers) playerIds.add(l(tp, "player_id"));
        List<JsonObject> leagues = w.byIds("leagues", longs(team, "league_ids"));
        for (JsonObject league : leagues) matchIds.addAll(World.strings(league, "match_ids"));
        JsonObject cup = w.get("local_cups", l(team, "local_cup_id"));
        JsonObject cupData = cup == null ? o("local_cups", a(), "local_cup_rounds", a(), "local_cup_groups", a(), "pairings", a(), "matches", a()) : cup(w, cup);
        List<JsonObject> matches = w.byIds("matches", matchIds);
        for (JsonElement m : cupData.getAsJsonArray("matches")) matches.add(m.getAsJsonObject());
        return o("user", w.me(), "users", w.all("users"), "team_report", w.get("team_reports", l(team, "id")),
                "team_players", teamPlayers, "players", w.byIds("players", playerIds), "wallets", w.wallets(), "squad", squad,
                "trainings", w.all("trainings"), "matches", matches, "teams", w.all("teams"),
                "championships", w.byIds("championships", List.of(l(team, "championship_id"))), "leagues", leagues,
                "local_cups", cup == null ? a() : a(cup), "local_cup_rounds", cupData.get("local_cup_rounds"),
                "local_cup_groups", cupData.get("local_cup_groups"), "pairings", cupData.get("pairings"),
                "training_types", w.all("training_types"), "lineups", w.all("lineups"), "mentalities", w.all("mentalities"),
                "intensities", w.all("intensities"), "heart_beat", o("time", now() / 1000.0), "ab_tests", w.all("ab_tests"),
                "features", w.all("features"), "competition_queues", w.all("competition_queues"));
    }

    static JsonObject cup(World w, JsonObject cup) {
        List<JsonObject> rounds = w.byIds("local_cup_rounds", World.strings(cup, "round_ids"));
        List<Object> groupIds = new ArrayList<>(), pairingIds = new ArrayList<>(), matchIds = new ArrayList<>();
        for (JsonObject round : rounds) groupIds.addAll(World.strings(round, "group_ids"));
        List<JsonObject> groups = w.byIds("local_cup_groups", groupIds);
        for (JsonObject g : groups) pairingIds.addAll(longs(g, "pairing_ids"));
        List<JsonObject> pairings = w.byIds("pairings", pairingIds);
        for (JsonObject p : pairings) {
            matchIds.add(s(p, "first_leg_match_id"));
            matchIds.add(s(p, "second_leg_match_id"));
        }
        return o("local_cup", cup, "local_cup_rounds", rounds, "local_cup_groups", groups, "pairings", pairings,
                "matches", w.byIds("matches", matchIds));
    }

    static JsonObject matchConfiguration(World w, String matchId) {
        JsonObject conf = w.get("match_configurations", matchId);
        if (conf != null) return conf;
        return w.put("match_configurations", o("id", matchId, "match_id", matchId, "base_ticket_price", 20, "min_ticket_price", 5,
                "max_ticket_price", 60, "ticket_price", 20, "restaurants_assistance", 0.4, "restaurants_price", 8,
                "shops_assistance", 0.3, "shops_price", 15, "parkings_assistance", 0.2, "parkings_price", 5, "base_assistance", 0.8));
    }

    /** Applies my live changes (tactics, lineup) from the given match second on, each also as a match event the app replays. */
    static JsonObject liveChanges(World w, Req r) {
        JsonObject m = w.need("matches", r.var(0)), changes = r.in("changes");
        JsonObject ms = w.matchSquad(m, w.myTeamId());
        long second = l(r.body, "second"), team = w.myTeamId();
        for (String kind : new String[]{"mentality", "intensity"}) {
            long id = l(changes, kind + "_id");
            if (id > 0 && id != l(ms, kind + "_id")) {
                ms.addProperty(kind + "_id", id);
                w.put("match_events", o("id", s(m, "id") + "-x" + w.nextId(), "match_id", s(m, "id"), "type", kind,
                        "offset", second, "team_id", team, kind + "_id", id, "petition", true));
            }
        }
        if (!ms.has("kickoff")) ms.add("kickoff", World.copy(ms)); // the squad the app replays the events on
        if (changes.has("lineup") && changes.getAsJsonArray("lineup").size() > 0) ms.add("lineup", changes.get("lineup"));
        List<String> starters = World.strings(changes, "starter_match_player_ids");
        if (!starters.isEmpty() && !starters.equals(World.strings(ms, "starter_match_player_ids"))) {
            List<String> all = World.strings(ms, "starter_match_player_ids");
            all.addAll(World.strings(ms, "substitute_match_player_ids"));
            all.removeAll(starters);
            ms.add("starter_match_player_ids", StubServer.json(starters));
            ms.add("substitute_match_player_ids", StubServer.json(all));
            w.put("match_events", o("id", s(m, "id") + "-x" + w.nextId(), "match_id", s(m, "id"), "type", "substitution",
                    "offset", second, "match_squad_id", team, "starter_match_player_ids", StubServer.json(starters),
                    "substitute_match_player_ids", StubServer.json(all), "lineup", ms.get("lineup")));
        }
        m.addProperty("status_stamp", World.date(now()));
        w.server.publish(w.userChannel(), "live_match", o("match_id", s(m, "id")));
        return w.liveMatch(m);
    }

    static void wear(World w, JsonObject kit) {
        if (!kit.has("worn") || !kit.get("worn").getAsBoolean()) return;
        for (JsonObject other : w.byIds("team_kits", longs(w.myTeam(), "team_kit_ids"))) {
            if (other != kit && l(other, "match_role") == l(kit, "match_role")) other.addProperty("worn", false);
        }
    }

    /** A won step is completed and unlocks the next; the last one pays the tour prize. */
    static void tourStepWon(World w, JsonObject step) {
        step.addProperty("completed", true);
        JsonObject tour = w.need("world_tours", s(step, "world_tour_id"));
        List<String> steps = World.strings(tour, "world_tour_step_ids");
        int i = steps.indexOf(s(step, "id"));
        if (i + 1 < steps.size()) {
            w.need("world_tour_steps", steps.get(i + 1)).addProperty("unlocked", true);
        } else {
            w.money(l(tour, "prize_money"), "world_tour_prize");
            w.ingots(l(tour, "prize_ingots"));
            w.pushWallet();
        }
    }
}

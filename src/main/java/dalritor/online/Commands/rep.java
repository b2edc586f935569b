/*
 * Runs the /rep command: players vote another online player's reputation up or down once, check
 * their own score, or get help. Scores live either in a MySQL reputation table or under
 * "<uuid>.rep" in the stats YAML, depending on Settings.mysql. In both modes the voters are listed
 * under "<uuid>.player" in that YAML. onCommand parses arguments and dispatches; addPostiv and
 * addNegativ read the score via getRep, write it back plus or minus one, then record the voter and
 * save.
 */
package dalritor.online.Commands;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import dalritor.online.Main.playerRep;
import dalritor.online.Utils.MySQL;
import dalritor.online.Utils.Settings;

public class rep implements CommandExecutor {


    /**
     * Holds the last message built by sendReputation; the single registered executor keeps it
     * between calls, and each check overwrites it.
     */
    public String check_msg;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String s, String[] args) {


        // Two arguments make a vote such as "/rep <name> -"; a non-player sender gets no reply.
        if (args.length == 2) {

            // /rep <Player> <+|->
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // check if the target is online or not
                if (Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()) {
                    Player tar = Bukkit.getPlayer(args[0]);

                    // Votes for + and - share one list, so a single vote in either direction
                    // blocks any further vote by that sender for this target.
                    if (!(playerRep.repu.getStringList(tar.getUniqueId().toString() + ".player").contains(player.getUniqueId().toString()))) {

                    // action +
                    if (args[1].equals("+")) {
                        addPostiv(tar, player);
                        return true;
                    }

                    // action -
                    if (args[1].equals("-")) {
                        addNegativ(tar, player);
                        return true;
                    } else {
                        // Only exactly "+" or "-" count; anything else shows the syntax message.
                        player.sendMessage(Settings.syntax);
                    }

                } else { player.sendMessage(Settings.already_rep);}

                } else {  // target isn't online
                    player.sendMessage(Settings.not_online);
                }
            }

        } else if (args.length >= 1) {
            // Only one argument gets past this check, since two were handled above; three or more
            // reach the help in the else branch.
            if (args.length <= 2) {

                if (!(args.length == 0)) {

                    // /rep help
                    if (args[0].equalsIgnoreCase("help")) {
                        if (sender.hasPermission("rep.use")) {
                            sendHelp(sender);
                            return true;
                        }
                    }

                    // /rep check
                    if (args[0].equalsIgnoreCase("check")) {
                        if (sender.hasPermission("rep.use")) {
                            sendReputation(sender);
                            return true;
                        }
                    }

                }

            } else {
                sendHelp(sender);
                return true;
            }

        } else {
            sendHelp(sender);
            return true;
        }


        // Unknown subcommands, or a sender without rep.use, end here with nothing sent; returning
        // true keeps Bukkit from printing the command's usage text.
        return true;
    }

    /**
     * Does nothing, and sends nothing, unless the sender has rep.use. A self-vote is found by
     * comparing the Player objects by reference and is answered with self_rep sent to the target,
     * who is then also the sender.
     */
    public void addPostiv(Player tar, Player sender) {
        if (sender.hasPermission("rep.use")) {


        if (Settings.mysql) {
            // if mysql
            if (tar != sender) {
                try (PreparedStatement statement =
                            MySQL.con.prepareStatement("INSERT INTO reputation (UUID,rep) VALUES (?,?) ON DUPLICATE KEY UPDATE rep = VALUES(rep)")) {

                    statement.setString(1, tar.getUniqueId().toString());
                    // The new value is read-then-incremented, e.g. stored 4 gives 5. getRep
                    // returns 0 when no row exists.
                    statement.setInt(2, getRep(tar) + 1);


                    // UUID is the table's key, so a later vote updates the target's one row.
                    statement.executeUpdate();
                    // The voter is recorded only after executeUpdate succeeds, so the list never
                    // claims a vote the table lacks.
                    rememberVoter(tar, sender);
                    sender.sendMessage(Settings.send_postiv);

                } catch (SQLException exception) {
                    // Rethrowing skips rememberVoter and the success message, so a failed write
                    // leaves the sender free to vote again.
                    throw new IllegalStateException(exception);
                }
            } else {
                tar.sendMessage(Settings.self_rep);
            }

        } else {


            // if mysql false

                if (tar != sender) {
                    // getRep reloads every file from disk first, so the set below edits fresh
                    // data; an absent entry reads as 0, so a first vote stores 1.
                    int current = getRep(tar);
                    playerRep.repu.set(tar.getUniqueId().toString() + ".rep", current + 1);
                    // remember every player who already gave a reputation
                    List<String> players = playerRep.repu.getStringList(tar.getUniqueId().toString() + ".player");
                    players.add(sender.getUniqueId().toString());
                    playerRep.repu.set(tar.getUniqueId().toString() + ".player", players);

                    playerRep.saveFiles();
                    sender.sendMessage(Settings.send_postiv);

                } else {
                    tar.sendMessage(Settings.self_rep);
                }

            }
        }
    }


    /**
     * Follows the same flow as addPostiv but subtracts one; there is no lower bound, so a first -
     * vote on a player with no entry stores -1.
     */
    public void addNegativ(Player tar, Player sender) {
        if (sender.hasPermission("rep.use")) {
            if (Settings.mysql) {
                if (tar != sender) {
                    try (PreparedStatement statement =
                                MySQL.con.prepareStatement("INSERT INTO reputation (UUID,rep) VALUES (?,?) ON DUPLICATE KEY UPDATE rep = VALUES(rep)")) {

                        statement.setString(1, tar.getUniqueId().toString());
                        statement.setInt(2, getRep(tar) - 1);

                        statement.executeUpdate();
                        rememberVoter(tar, sender);
                        sender.sendMessage(Settings.send_negativ);
                    } catch (SQLException exception) {
                        throw new IllegalStateException(exception);
                    }
                } else {
                    tar.sendMessage(Settings.self_rep);
                }

                // if mysql false
            } else {

                if (tar != sender) {
                    int current = getRep(tar);
                    playerRep.repu.set(tar.getUniqueId().toString() + ".rep", current - 1);
                    // remember every player who already gave a reputation
                    List<String> players = playerRep.repu.getStringList(tar.getUniqueId().toString() + ".player");
                    players.add(sender.getUniqueId().toString());
                    playerRep.repu.set(tar.getUniqueId().toString() + ".player", players);

                    playerRep.saveFiles();
                    sender.sendMessage(Settings.send_negativ);
                } else {
                    tar.sendMessage(Settings.self_rep);
                }
            }
        }
    }

    /**
     * Used by the MySQL paths, which keep scores in the database but voters in the YAML file; it
     * adds no duplicate check of its own.
     */
    private void rememberVoter(Player tar, Player sender) {
        // remember every player who already gave a reputation
        List<String> players = playerRep.repu.getStringList(tar.getUniqueId().toString() + ".player");
        players.add(sender.getUniqueId().toString());
        playerRep.repu.set(tar.getUniqueId().toString() + ".player", players);
        playerRep.saveFiles();
    }

    /**
     * In MySQL mode returns the rep column of the row keyed by the UUID, or 0 when there is no
     * row. In file mode it reloads all YAML files and reads "<uuid>.rep", which getInt gives as 0
     * when absent.
     */
    public int getRep(Player player) {


        // An SQL error is thrown on, so no vote is stored on a made-up 0.
        if (Settings.mysql) {
            try (PreparedStatement ps = MySQL.con.prepareStatement("SELECT rep FROM reputation WHERE UUID = ?")) {
                ps.setString(1, player.getUniqueId().toString());

                ResultSet result = ps.executeQuery();

                if (result.next()) {
                    return result.getInt("rep");
                }

            } catch (SQLException exception) {
                throw new IllegalStateException(exception);
            }
            return 0;
        } else {
            playerRep.loadCONF();
            return playerRep.repu.getInt(player.getUniqueId().toString() + ".rep");
        }
    }

    /**
     * The /repset and /rep confirm lines show only for rep.admin; all these lines are written here
     * rather than taken from Settings.
     */
    public void sendHelp(CommandSender sender) {
        sender.sendMessage("§7===========§9Reputation§7==========");
        sender.sendMessage("§b/rep help §8- §3Display's this Message!");
        sender.sendMessage(" ");
        sender.sendMessage("§b/rep <player> <+|-> §8- §3Give a player a Rep!");
        sender.sendMessage(" ");
        sender.sendMessage("§b/rep check §8- §3Display's you Reputation!");
        if (sender.hasPermission("rep.admin")) {
            sender.sendMessage(" ");
            sender.sendMessage("§b/repset <player> §8- §3Reset Rep. of a Player!");
            sender.sendMessage(" ");
            sender.sendMessage("§b/rep confirm §8- §3Confirm's a repset!");
        }
        sender.sendMessage("§7===========§9Reputation§7==========");
    }

    /**
     * Fills %repu% and %player% into the check message, e.g. the default "§7Your reputation:
     * %repu% " with score 3 becomes "§7Your reputation: 3 "; console senders get no reply.
     */
    public void sendReputation(CommandSender sender) {

        if (sender instanceof Player) {
            Player player = (Player) sender;

            // Both modes read the stored value through getRep.
            if (!Settings.mysql) {
                int rep = getRep(player);
                String msg = Settings.check_msg.replace("%repu%", String.valueOf(rep));
                check_msg = msg.replace("%player%", player.getName());


            } else {
                int rep = getRep(player);
                String msg = Settings.check_msg.replace("%repu%", String.valueOf(rep));
                check_msg = msg.replace("%player%", player.getName());

            }

            player.sendMessage(check_msg);
        }
    }
}

package me.valvabex.KillScore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class KillScorePL implements Listener {
	
	public static KillScore plugin;
	
	public KillScorePL(KillScore instance) {
		plugin = instance;
	}
	
	public FileConfiguration userdata;
	public static FileConfiguration config;
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		userdata = KillScore.userdata;
		String pname = event.getPlayer().getName();
		
		// Add player to userdata file if it doesn't contain them.
		if (!userdata.contains(pname)) {
			// The name goes in as a default with zero kills, so the new entry is written to disk
			// only because copyDefaults is on.
			userdata.addDefault(pname, 0);
			KillScore.saveUserdata();
			KillScore.sendPluginInfo(pname + " was added to userdata.yml");
		}
		
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		
		userdata = KillScore.userdata; config = KillScore.config;
		
		Player plr = event.getEntity();
		// Only a melee hit counts as a kill; deaths from arrows, fire or falling give no score
		// even when a killer is set.
		boolean melee = plr.getLastDamageCause() != null && plr.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK);
		boolean dead = plr.isDead();
		if (melee && dead && plr.getKiller() != null) {
			String pname = plr.getKiller().getName();
			// A name with no entry reads as 0, so the first kill stores 1.
			int kills = userdata.getInt(pname);
			userdata.set(pname, kills+1);
			KillScore.saveUserdata();
			
			// Broadcast a custom message if the string is set and not empty.
			String r_msg = config.getString("Options.CustomMessage");
			if (r_msg != null && !r_msg.isEmpty()) {
				// replaceAll reads its first argument as a regular expression and its second as a
				// replacement, so a '$' or '\' in a player name will break the replacement.
				String msg = r_msg.replaceAll("<player>", pname).replaceAll("<kills>", Integer.toString(userdata.getInt(pname)));
				Bukkit.broadcastMessage(ChatColor.GRAY + msg);
			}
			
		}
		
	}
	
	@EventHandler
	public void onPlayerChat(PlayerChatEvent event) {
		
		config = KillScore.config;
		userdata = KillScore.userdata;
		
		// Ranks are read from config.yml again on every chat message, so edits take effect without
		// a restart.
		initializeRanks();
		
		Player player = event.getPlayer();
		
		Rank rank = getRank(player);
		
		int kills = userdata.getInt(player.getName());
		
		// Bukkit fills in the display name (%1$s) and the message (%2$s) itself.
		event.setFormat(rank.getChatColor() + "[" + rank.getName() + "] %1$s " + ChatColor.DARK_GRAY + "(" + kills + "):" + ChatColor.WHITE + " %2$s");
		
	}
	
	/* Retrieve a player's representing Rank */
	public Rank getRank(Player player) {
		
		userdata = KillScore.userdata;
		
		Rank rank = new Rank(0, "", "");
		
		int kills = userdata.getInt(player.getName());
		
		// With no ranks set up, nothing is printed and the blank rank is kept.
		if (!ranklist.isEmpty()) {
			System.out.println(ranklist.get(0));
		}
		
		// Determine which rank to return: the highest one whose kill requirement is met.
		for (int c=0;c<ranklist.size();c++) {
			
			int rank_kills = ranklist.get(c).getKills();
			
			// The list is sorted by kills going up, so the first rank above the count ends the
			// search. With ranks at 0, 10 and 50, a count of 12 gives the rank at 10.
			if (kills < rank_kills) {
				break;
			}
			else if (kills >= rank_kills) {
				rank = ranklist.get(c);
			}
			
		}
		
		return rank;
		
	}
	
	/* Initialize Ranks */
	private static List<Rank> ranklist;
	public static void initializeRanks() {
		
		config = KillScore.config;
		
		// Retrieve the ranklist from the config as a List<Object>
		List<Rank> ranklist = convertToRanks(config.getList("Ranks"));
		// Order the ranklist according to kills required.
		orderRankList(ranklist);
		
	}
	
	/* Parse a List<Object> into a List<Rank> */
	public static List<Rank> convertToRanks(List<Object> objlist) {
		
		// Make the new ranklist
		List<Rank> ranklist = new ArrayList<Rank>();
		
		// Loop through configuration to generate the ranklist
		for (int c=0;c<objlist.size();c++) {
			
			int kills = 0;
			String name = "";
			String color = "";
			
			String object = objlist.get(c).toString();
			boolean nokills = !(object.contains("Kills="));
			boolean noname = !(object.contains("Name="));
			boolean nocolor = !(object.contains("Color="));
			
			// Make sure the YAML is correctly formatted
			if (nokills || noname || nocolor) {
				
				KillScore.sendPluginInfo("YAML error; Group must have [Kills], [Name], and [Color] value. Sorry.");
				
				return ranklist;
				
			}
			
			// Each entry's toString reads like "{Kills=10, Name=Knight, Color=RED}", keys in any order;
			// the patterns take the text between a key and the next key or the brace. Kills that is
			// not a number makes parseInt throw.
			kills = Integer.parseInt(object.replaceAll(".+(?<=Kills=)|(?=, \\w+=|}).+", ""));
			name = object.replaceAll(".+(?<=Name=)|(?=, \\w+=|}).+", "");
			color = object.replaceAll(".+(?<=Color=)|(?=, \\w+=|}).+", "");
			
			ranklist.add(new Rank(kills, name, color));
			
		}
		
		return ranklist;
		
	}
	
	/* Order the rank list according to kills required */
	public static void orderRankList(List<Rank> ranklist) {
		
		// Declare NEW ranklist
		List<Rank> new_ranklist = new ArrayList<Rank>();
		
		// Place kills into an array to sort
		int[] kill_arr = new int[ranklist.size()];
		// Loop through ranklist
		for (int c=0;c<ranklist.size();c++) {
			kill_arr[c] = ranklist.get(c).getKills();
		}
		
		Arrays.sort(kill_arr);
		
		// Rebuild ranklist in order of kills
		for (int c=0;c<kill_arr.length;c++) {
			for (int c2=0;c2<ranklist.size();c2++) {
				if (ranklist.get(c2).getKills() == kill_arr[c] && !new_ranklist.contains(ranklist.get(c2))) {
					new_ranklist.add(ranklist.get(c2));
					// Setting c2 past the end stops the inner loop after one match; a rank already
					// placed is passed over, so ranks with the same kill count each stay once.
					c2 = ranklist.size()+1;
				}
			}
		}
		
		KillScorePL.ranklist = new_ranklist;
		
	}
	
}

/*
 * Starts the KillScore plug-in once in a temporary plugins folder, then drives it with console
 * lines sent through the server and checks three outputs: what is printed to standard output, the
 * lines of userdata.yml, and the messages captured from the plug-in's logger. Each test uses its
 * own player names, so counts left by one test do not disturb another's assertions.
 */
package me.valvabex.KillScore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// KillScore keeps userdata and its file in static fields, so the plug-in is enabled once for all tests.
public class KillScoreTest {
	
	@ClassRule
	public static TemporaryFolder plugins = new TemporaryFolder();
	static Server server = new Server();
	static List<String> log = new ArrayList<>();
	static File folder;
	
	/**
	 * The log handler is added before the server enables the plug-in so the message written on
	 * enable is captured.
	 */
	@BeforeClass
	public static void enable() throws Exception {
		KillScore.log.addHandler(new Handler() {
			public void publish(LogRecord record) { log.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		server.enable(plugins.getRoot());
		// The data folder name comes from the name in plugin.yml, so this path holds only while
		// that name is KillScore.
		folder = new File(plugins.getRoot(), "KillScore");
	}
	
	/**
	 * Broadcasts and formatted chat lines are printed to System.out, so standard output is swapped
	 * for a buffer while the line runs; the finally block restores it even when the line throws.
	 */
	static String run(String line) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			server.run(line);
		}
		finally {
			System.setOut(console);
		}
		return out.toString();
	}
	
	static List<String> userdata() throws Exception {
		return Files.readAllLines(new File(folder, "userdata.yml").toPath());
	}
	
	@Test
	public void enableWritesFilesAndDisableLogs() throws Exception {
		String config = Files.readString(new File(folder, "config.yml").toPath());
		assertTrue(config.contains("CustomMessage: <player> has <kills> kills!") && config.contains("Name: Warlord"));
		assertTrue(new File(folder, "userdata.yml").exists());
		assertTrue(log.contains("[KillScore]  - by jdoe - is enabled"));
		server.plugin.onDisable();
		assertTrue(log.contains("[KillScore] is now disabled :("));
	}
	
	@Test
	public void joinAddsNewPlayerOnly() throws Exception {
		// A first join writes the player with 0 kills; after one kill, a second join must leave
		// the count at 1 rather than reset it.
		run("join Erin");
		assertTrue(userdata().contains("Erin: 0"));
		run("kill Erin Finn");
		run("join Erin");
		assertTrue(userdata().contains("Erin: 1"));
	}
	
	@Test
	public void meleeKillCountsAndBroadcasts() throws Exception {
		assertEquals(ChatColor.GRAY + "Gina has 1 kills!\n", run("kill Gina Hank"));
		assertTrue(userdata().contains("Gina: 1"));
		// A death caused by FALL must print nothing and leave the count at 1.
		assertEquals("", run("kill Gina Hank FALL"));
		assertTrue(userdata().contains("Gina: 1"));
	}
	
	@Test
	public void chatShowsRankAndKills() {
		for (int c=0;c<5;c++) {
			run("kill Ivy Jack");
		}
		// Five kills must give the GREEN Soldier rank. Only the end of the line is compared.
		assertTrue(run("chat Ivy hi").endsWith(ChatColor.GREEN + "[Soldier] Ivy " + ChatColor.DARK_GRAY + "(5):" + ChatColor.WHITE + " hi\n"));
	}
	
	@Test
	public void ranksAreCheckedOrderedAndPicked() {
		// The second entry has no Color, so only one rank is expected back.
		assertEquals(1, KillScorePL.convertToRanks(List.of("{Kills=5, Name=A, Color=RED}", "{Kills=9, Name=B}")).size());
		KillScorePL listener = ((KillScore) server.plugin).playerListener;
		KillScorePL.orderRankList(new ArrayList<>());
		// With no ranks, getRank must still return a rank, and its name must be empty.
		assertEquals("", listener.getRank(new Player("Kim")).getName());
		// The ranks are given out of order and with their keys in any order, so this also checks
		// that they are sorted.
		KillScorePL.orderRankList(KillScorePL.convertToRanks(List.of("{Kills=50, Name=Lord, Color=RED}", "{Kills=0, Name=Serf, Color=GRAY}", "{Name=Knight, Color=BLUE, Kills=10}")));
		KillScore.userdata.set("Kim", 10);
		// 10 kills equals Knight's threshold exactly and must pick Knight; 49 is one short of
		// Lord's 50 and must still give Knight.
		assertEquals("Knight", listener.getRank(new Player("Kim")).getName());
		KillScore.userdata.set("Kim", 49);
		assertEquals("Knight", listener.getRank(new Player("Kim")).getName());
	}
	
}

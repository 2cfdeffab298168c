/*
 * Drives the plug-in that plugin.yml names through StandInServer, one console line at a time, and
 * checks the text the server prints. Each test gets a fresh server from start, so the plug-in is
 * enabled anew. play clears the shared buffer first, so each assertion sees only the output of its
 * own lines. The hulk helper sets up the state most tests begin from.
 */
package me.ralretra.hulk;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;
import standin.StandInServer.Human;

/** Each job, played through the stand-in server as its console lines are. */
public class HulkTest{
	/**
	 * The y step of move lines in the jump tests; "0 -"+JUMP moves the player back down by the
	 * same amount.
	 */
	static final String JUMP="0.41999998688697815";
	/**
	 * The inventory list holding only the pants, as ItemStack.toString prints it: amount 1, type,
	 * durability 0, then the meta's name, lore and colour.
	 */
	static final String PANTS="[1 LEATHER_LEGGINGS:0 name §2§lHulk Pants lore [§8Turns you into Hulk] colour PURPLE]";
	final ByteArrayOutputStream printed=new ByteArrayOutputStream();
	StandInServer server;

	@Before
	public void start() throws Exception{
		// The constructor already runs onEnable, so its messages are in printed before any test
		// line; startsAndStops reads them directly, because play would reset them.
		server=new StandInServer(new PrintStream(printed,true,"UTF-8"));
	}

	/** Plays the lines and returns what they printed. */
	String play(String... lines) throws Exception{
		printed.reset();
		for(String line:lines)
			server.line(line);
		// A line that throws a RuntimeException prints "Cannot read: ..." instead of failing the
		// test, so such errors show only in this text.
		return printed.toString("UTF-8");
	}

	/** A player wearing the pants that /hulk gives, after one move. */
	Human hulk(String name) throws Exception{
		// The pants from /hulk land at index 0 of the empty inventory; click 0 moves them to the
		// legs slot because the type ends in LEGGINGS, and the move then fires a PlayerMoveEvent
		// with them worn.
		play("join "+name,"perm "+name+" hulk.cmd",name+" /hulk",name+" click 0",name+" move 0 0 0");
		return server.players.get(name);
	}

	@Test
	public void startsAndStops() throws Exception{
		String started=printed.toString("UTF-8");
		assertTrue(started.contains("[Hulk was enabled!]")&&started.contains("Author: Dana Whitfield"));
		assertTrue(play("stop").contains("[Hulk was disabled!]"));
	}

	@Test
	public void hulkCommandNeedsAPlayerWithPermission() throws Exception{
		assertTrue(play("/hulk").contains("Only players can use this command!"));
		assertTrue(play("join steve","steve /hulk").contains("to steve: §4You are not allowed to use this command!"));
		play("perm steve hulk.cmd","steve /hulk");
		assertEquals(PANTS,server.players.get("steve").inventory.toString());
	}

	@Test
	public void craftingNeedsLimeWool() throws Exception{
		// Nine ingredients, left to right and top to bottom; %1$d fills both WOOL data values, and
		// the leading space joins the line to the name "steve".
		String grid=" craft EMERALD_BLOCK OBSIDIAN EMERALD_BLOCK OBSIDIAN WOOL:%1$d OBSIDIAN OBSIDIAN WOOL:%1$d OBSIDIAN";
		assertTrue(play("join steve","steve"+String.format(grid,3)).contains("steve crafts nothing"));
		play("steve"+String.format(grid,10));
		assertEquals(PANTS,server.players.get("steve").inventory.toString());
	}

	@Test
	public void hulkArmourComesAndGoesWithThePants() throws Exception{
		Human steve=hulk("steve");
		assertEquals("§2Hulk",steve.getChestplate().getItemMeta().getDisplayName());
		assertEquals("§2Hulk",steve.getBoots().getItemMeta().getDisplayName());
		steve.armour.put("feet",new ItemStack(Material.LEATHER_BOOTS));
		play("steve move 0 0 0");
		assertEquals(Material.LEATHER_BOOTS,steve.inventory.get(0).getType());
		play("steve click legs","steve move 0 0 0");
		assertNull(steve.getChestplate());
		assertNull(steve.getBoots());
	}

	@Test
	public void creativePlayerIsNeverHulk() throws Exception{
		play("join alex CREATIVE","perm alex hulk.cmd","alex /hulk","alex click 0");
		assertEquals("",play("alex move 0 "+JUMP+" 0"));
		assertNull(server.players.get("alex").getChestplate());
	}

	@Test
	public void jumps() throws Exception{
		hulk("steve");
		assertTrue(play("steve move 1 "+JUMP+" 0").contains("steve velocity 2.5 1.3 0"));
		assertTrue(play("steve move 0 -"+JUMP+" 0","steve sprint on","steve move 1 "+JUMP+" 0").contains("steve velocity 8 1.8 0"));
		assertTrue(play("steve move 0 0 1").contains("steve velocity 0 0.3 3"));
		// After the moves above, steve stands near x 2.5, z 1.5, so the stone at 2 66 1 is two
		// blocks above his feet block, and no velocity is printed.
		assertFalse(play("set 2 66 1 STONE","steve move 0 -"+JUMP+" 0","steve move 0 "+JUMP+" 0").contains("velocity"));
	}

	@Test
	public void smashArmsAndAPlainJumpDisarms() throws Exception{
		hulk("steve");
		play("join bob","bob move 3 0 0");
		String armed=play("steve sneak on","steve move 0 "+JUMP+" 0");
		assertTrue(armed.contains("steve hears mob.endermen.scream")&&armed.contains("steve velocity 0 3 0"));
		assertTrue(armed.contains("broadcast: §2<steve> §f§lsteve SMASHHHHHHHHH!!!!"));
		play("steve sneak off","steve move 0 -"+JUMP+" 0","steve move 0 "+JUMP+" 0");
		assertFalse(play("steve fall 5").contains("bob"));
	}

	@Test
	public void wallJump() throws Exception{
		Human steve=hulk("steve");
		play("steve move 0 6 0 90","steve sneak on");
		// fly changes nothing yet, because Human.setFlying keeps flying false while allowFlight is
		// false.
		assertEquals("",play("steve move 0 0 0","steve fly","steve move 0 0 0"));
		// steve is at 0.5 70 0.5, so the stone at 1 70 0 is the block next to his on +x.
		play("set 1 70 0 STONE","steve sneak off","steve move 0 0 0","steve sneak on");
		assertEquals("steve velocity 0 0 0\n",play("steve move 0 0 0"));
		assertTrue(play("steve fly","steve move 0 0 0").contains("steve velocity -2 1.3"));
		assertFalse(steve.allowFlight||steve.flying);
		assertFalse(play("steve move 0 0 0").contains("velocity"));
		assertTrue(play("steve move 0 0 0 330","steve fly","steve move 0 0 0").contains(" 1.3 2\n"));
	}

	@Test
	public void groundPound() throws Exception{
		Human steve=hulk("steve");
		hulk("hank");
		// Ids follow join order: steve 0, hank 1, bob 2, carl 3, so the mob is mob4. Along x from
		// steve they stand 4, 3, 20 and 5 blocks away.
		play("hank move 4 0 0","join bob","bob move -3 0 0","join carl","carl move 20 0 0","mob 5.5 64 0.5");
		play("set 2 64 0 STONE","set 0 64 2 OBSIDIAN","steve sneak on","steve move 0 "+JUMP+" 0","steve sneak off");
		String pound=play("steve fall 5");
		assertTrue(pound.contains("bob takes 10, health 10")&&pound.contains("bob velocity -9 0.8 0")&&pound.contains("hank takes 2, health 18")&&pound.contains("mob4 velocity"));
		assertFalse(pound.contains("carl"));
		// Each explosion line holds the word once, so this counts four explosions.
		assertEquals(4,pound.split("explosion").length-1);
		assertEquals(20,steve.health,0);
		// The unset 1 63 0 changed from GRASS to AIR, 0 63 0 kept its GRASS, the set STONE is gone
		// and the OBSIDIAN stays.
		assertEquals("block 1 63 0 AIR:0\nblock 0 63 0 GRASS:0\nblock 2 64 0 AIR:0\nblock 0 64 2 OBSIDIAN:0\n",
			play("block 1 63 0","block 0 63 0","block 2 64 0","block 0 64 2"));
	}

	@Test
	public void hitsOnAndByHulks() throws Exception{
		Human steve=hulk("steve");
		hulk("hank");
		// A hulk takes 1 from a hit of 7; steve's hit of 1.4 with a diamond sword deals 20, and
		// the sword then reads durability 10000.
		assertTrue(play("join bob","bob hit steve 7").contains("steve takes 1, health 19"));
		assertTrue(play("steve hold DIAMOND_SWORD","steve hit bob 1.4").contains("bob takes 20, health 0"));
		assertEquals(10000,steve.hand.getDurability());
		assertTrue(play("steve hit hank 7").contains("hank takes 1, health 19"));
	}

	@Test
	public void hulkChat() throws Exception{
		hulk("steve");
		assertEquals("broadcast: §2<steve> §f§lMe smash, steve strong\n",play("steve chat I smash, I'm strong"));
		// bob's join line is stripped, so only his broadcast is compared, and it is unchanged.
		assertEquals("broadcast: <bob> I smash\n",play("join bob","bob chat I smash").replace("bob joined\n",""));
	}

	@Test
	public void hulkArmourCannotBeClicked() throws Exception{
		Human steve=hulk("steve");
		play("steve click chest");
		assertNotNull(steve.getChestplate());
		assertTrue(steve.inventory.isEmpty());
	}

	@Test
	public void hulkHunger() throws Exception{
		Human steve=hulk("steve");
		play("steve food 18");
		assertEquals(16,steve.food);
	}

	@Test
	public void punch() throws Exception{
		hulk("steve");
		String iron=play("set 2 64 0 IRON_ORE","steve punch 2 64 0","block 2 64 0");
		// (?s) lets .* span lines; the test expects 1 to 4 ingots, then an explosion at the block,
		// then air in its place.
		assertTrue(iron.matches("(?s).*dropped [1-4] IRON_INGOT.*explosion at 2 64 0.*block 2 64 0 AIR.*"));
		assertEquals("block 2 64 0 OBSIDIAN:0\n",play("set 2 64 0 OBSIDIAN","steve punch 2 64 0","block 2 64 0"));
	}
}

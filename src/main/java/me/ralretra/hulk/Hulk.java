/*
 * Gives players purple leather leggings, crafted from a shaped recipe or handed out by the hulk
 * command, whose name, lore and material mark the wearer as a Hulk. Each event handler checks
 * those leggings again on the player involved and, outside creative and spectator mode, changes
 * that player's jumping, wall climbing, damage dealt and taken, hunger, chat and block breaking.
 * The Smash list carries state from the move handler to the damage handler: a sneaking jump adds a
 * name, and the next fall damage reads it to set off the ground smash and then removes it. The
 * Wall list, filled and emptied only in the move handler, marks players thrown off a wall.
 */
package me.ralretra.hulk;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Hulk extends JavaPlugin
implements Listener{
	/**
	 * Holds player names rather than Player objects, so membership is matched by name across
	 * events.
	 */
	ArrayList<String> Smash;
	ArrayList<Player> Armor;
	/**
	 * While a player is listed, the sneak-beside-a-wall branch does not zero their velocity.
	 * Entries are removed when the block under the feet is solid or no wall is beside them.
	 */
	ArrayList<Player> Wall;
	/**
	 * Registers this object as the listener for its own handlers and creates the state lists used
	 * by them.
	 */
	@Override
	public void onEnable(){
		recipe();
		Server server = Bukkit.getServer();
		server.getConsoleSender().sendMessage(ChatColor.GREEN+"[Hulk was enabled!]");
		server.getConsoleSender().sendMessage(ChatColor.GREEN+"Author: Dana Whitfield");
		server.getPluginManager().registerEvents(this, this);
		Smash=new ArrayList<String>();
		Armor=new ArrayList<Player>();
		Wall=new ArrayList<Player>();

	}	private void recipe(){
		// Name, lore and material must match the strings every handler compares exactly, or
		// crafted pants will not make the wearer a Hulk.
		ItemStack pants = new ItemStack(Material.LEATHER_LEGGINGS);
		LeatherArmorMeta arm = (LeatherArmorMeta) pants.getItemMeta();
		arm.setColor(Color.PURPLE);
		arm.setDisplayName("§2§lHulk Pants");
		ArrayList<String> lore = new ArrayList<String>();
		lore.add("§8Turns you into Hulk");
		arm.setLore(lore);
		pants.setItemMeta(arm);
		ShapedRecipe m = new ShapedRecipe(pants);
		// Top row is emerald block, obsidian, emerald block; the two lower rows are obsidian,
		// wool, obsidian, and the wool must have data value 10.
		m.shape("*@*","@$@","@$@");
		m.setIngredient('@', Material.OBSIDIAN);
		m.setIngredient('*', Material.EMERALD_BLOCK);
		m.setIngredient('$', Material.WOOL,10);
		Bukkit.getServer().addRecipe(m);


	}
	@Override
	public void onDisable(){
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED+"[Hulk was disabled!]");
	}
	/**
	 * Players only. The hulk command needs the permission hulk.cmd and gives the same pants as the
	 * recipe; any other command name falls through to return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED+"Only players can use this command!");
			return true;
		}
			else{
		Player p = (Player)sender;
		if(cmd.getName().equalsIgnoreCase("hulk")){
			if(!p.hasPermission("hulk.cmd")){
				p.sendMessage("§4You are not allowed to use this command!");
				return true;
			}

			ItemStack is = new ItemStack(Material.LEATHER_LEGGINGS,1);
			LeatherArmorMeta m = (LeatherArmorMeta) is.getItemMeta();
			m.setColor(Color.PURPLE);
			m.setDisplayName("§2§lHulk Pants");
			ArrayList<String> l = new ArrayList<String>();
			l.add("§8Turns you into Hulk");
			m.setLore(l);
			is.setItemMeta(m);
			p.getInventory().addItem(is);
			return true;


      		}

	}	return false;
	}
@EventHandler
	public void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(p.getGameMode()==GameMode.CREATIVE||p.getGameMode()==GameMode.SPECTATOR)
			return;
		boolean hulk = false;
		if(p.getInventory().getLeggings()!=null){
		if("§2§lHulk Pants".equals(p.getInventory().getLeggings().getItemMeta().getDisplayName())&&p.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&p.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
			hulk=true;
		}
		// Hulk armour is re-created on every move, so it cannot be kept by taking it off. The
		// player's own chestplate and boots go to the inventory, or to the ground when it is full.
		if(hulk){
			// Only items not named "§2Hulk" are moved, so the generated armour is not copied into
			// the inventory on each move. addItem returns what did not fit, and each leftover
			// stack is dropped at the player's feet.
			for(ItemStack own : new ItemStack[]{p.getInventory().getBoots(),p.getInventory().getChestplate()})
				if(own!=null&&!"§2Hulk".equals(own.getItemMeta().getDisplayName()))
					for(ItemStack left : p.getInventory().addItem(own).values())
						p.getWorld().dropItemNaturally(p.getLocation(),left);
			ItemStack is = new ItemStack(Material.LEATHER_BOOTS);
			LeatherArmorMeta m = (LeatherArmorMeta) is.getItemMeta();
			m.setColor(Color.GREEN);
			m.setDisplayName("§2Hulk");
			is.setItemMeta(m);
			p.getInventory().setBoots(is);
			is = new ItemStack(Material.LEATHER_CHESTPLATE);
			m=(LeatherArmorMeta) is.getItemMeta();
			m.setColor(Color.GREEN);
			m.setDisplayName("§2Hulk");
			is.setItemMeta(m);
			p.getInventory().setChestplate(is);
		}
		else{
			// Without the pants, generated chestplate and boots are cleared, so the armour lasts
			// only while the leggings are worn.
			if(p.getInventory().getChestplate()!=null&&"§2Hulk".equals(p.getInventory().getChestplate().getItemMeta().getDisplayName()))
				p.getInventory().setChestplate(new ItemStack(Material.AIR));
			if(p.getInventory().getBoots()!=null&&"§2Hulk".equals(p.getInventory().getBoots().getItemMeta().getDisplayName()))
				p.getInventory().setBoots(new ItemStack(Material.AIR));
		}if(hulk){
			// Solid ground ends a wall jump. The loop removes every copy, since later branches can
			// add the same player more than once.
			Location bl = p.getLocation();
			bl.setY(bl.getY()-1);
			if(bl.getBlock().getType()!=Material.AIR)
				while(Wall.contains(p))
					Wall.remove(p);
		}
		if(hulk){
			// 0.41999998688697815 is the vertical step of a normal jump
			if(e.getTo().getY()-e.getFrom().getY()==0.41999998688697815&&!p.isSneaking()){
				// A plain jump cancels any pending smash.
				if(Smash.contains(p.getName()))
					Smash.remove(p.getName());

				// Each getLocation call gives its own copy; the jump boost is applied only when
				// the blocks two and three above are both air.
				Location loc1,loc2 = p.getLocation();
				loc1=p.getLocation();
				loc1.setY(loc1.getY()+2);
				loc2.setY(loc2.getY()+3);
				if(loc1.getBlock().getType()==Material.AIR&&loc2.getBlock().getType()==Material.AIR){
					// Horizontal speed is this move's step scaled: a 0.2 step on X becomes 0.5
					// walking with lift 1.3, or 1.6 sprinting with lift 1.8.
					if(!p.isSprinting())
						p.setVelocity(new Vector((e.getTo().getX()-e.getFrom().getX())*2.5 ,1.3f,(e.getTo().getZ()-e.getFrom().getZ())*2.5));
					else
						p.setVelocity(new Vector((e.getTo().getX()-e.getFrom().getX())*8 ,1.8f,(e.getTo().getZ()-e.getFrom().getZ())*8));

				}
			}else if(e.getTo().getY()-e.getFrom().getY()==0.41999998688697815&&p.isSneaking()&&(p.getGameMode()==GameMode.SURVIVAL||p.getGameMode()==GameMode.ADVENTURE)) {
				// Sneaking jump in survival or adventure: straight up at 3, a broadcast shout, and
				// the name is added to Smash once, after any old copy is removed.
				p.playSound(p.getLocation(), "mob.endermen.scream", 7.0f, 0.3f);
				p.setVelocity(new Vector(0,3,0));
				Bukkit.getServer().broadcastMessage("§2<"+p.getDisplayName()+"> §f§l"+p.getDisplayName()+" SMASHHHHHHHHH!!!!");
				if(Smash.contains(p.getName()))
					Smash.remove(p.getName());
				Smash.add(p.getName());
			}else if(e.getTo().getY()-e.getFrom().getY()==0&&p.isSprinting()){
				// Level sprinting triples each horizontal step with a lift of 0.3, so a 0.28 step
				// becomes 0.84.
				p.setVelocity(new Vector((e.getTo().getX()-e.getFrom().getX())*3,0.3f,(e.getTo().getZ()-e.getFrom().getZ())*3));
			}



		}if(hulk&&p.getGameMode()!=GameMode.CREATIVE&&p.getGameMode()!=GameMode.SPECTATOR)
        	if(p.isSneaking()){

        		// Allowing flight while sneaking lets the player start flying; isFlying below is
        		// read as the request to jump off a wall.
        		p.setAllowFlight(true);
        		Location loc = p.getLocation();
        		loc.setY(loc.getY()-1);

        		// Wall climbing works only in the air; with a solid block underfoot the handler
        		// stops here and flight stays allowed.
        		if(loc.getBlock().getType()!=Material.AIR)
        			return;
        			loc.setY(p.getLocation().getY());
        			loc.setX(loc.getX()+1);
        			// Counts solid blocks among the four side neighbours at foot height: x+1, x-1,
        			// then back to centre for z+1, z-1.
        			int wall = 0;
        			if(loc.getBlock().getType()!=Material.AIR)
        				wall++;
        			loc.setX(loc.getX()-2);
        			if(loc.getBlock().getType()!=Material.AIR)
        				wall++;
        			loc.setX(loc.getX()+1);
        			loc.setZ(loc.getZ()+1);
        			if(loc.getBlock().getType()!=Material.AIR)
        				wall++;
        			loc.setZ(loc.getZ()-2);
        			if(loc.getBlock().getType()!=Material.AIR)
        				wall++;
        			// With no side block there is no wall, so any wall-jump mark is dropped.
        			if(wall==0){
        				while(Wall.contains(p))
        					Wall.remove(p);
        				return;
        				}
        			// Flying beside a wall turns flight off and throws the player based on facing.
        			if(p.isFlying()){
        				loc=p.getLocation();
        				p.teleport(loc);
        				p.setAllowFlight(false);
        				p.setFlying(false);
        				// Yaw is rounded to an int and negatives are wrapped: -90.3 becomes -89,
        				// then 271.
        				int yaw = (int) (p.getLocation().getYaw()+0.5);
        				yaw=(yaw<0)?360+yaw:yaw;
        				// Each branch adds the player to Wall and lifts by 1.3, pushing 2 along
        				// one axis and cos(yaw) along the other; yaw 90 gives -2 on X and about 0
        				// on Z.
        				if(yaw<125&&yaw>45){
        					Wall.add(p);
        					p.setVelocity(new Vector(-2,1.3f,Math.cos((yaw*Math.PI)/180)));
        					}
        				else if((yaw<45&&yaw>0)||(yaw<1||yaw>325)){
        					Wall.add(p);
        					p.setVelocity(new Vector(Math.cos((yaw*Math.PI)/180),1.3f,2));
        					}
        				else if(yaw<215&&yaw>125){
        					Wall.add(p);
        					p.setVelocity(new Vector(Math.cos((yaw*Math.PI)/180),1.3f,-2));
        					}
        				else if((yaw<0&&yaw>325)||(yaw<325&&yaw>215)){
        					Wall.add(p);
        					p.setVelocity(new Vector(2,1.3f,Math.cos((yaw*Math.PI)/180)));
        					}
        				}
        			else if(!Wall.contains(p))
        					p.setVelocity(new Vector(0,0,0));

        	}
        	else
        		p.setAllowFlight(false);
}
/**
 * A Hulk never takes fall damage; a fall while the name is in Smash also triggers the ground
 * smash. Any other damage to a Hulk is divided by 7, so 14 becomes 2.
 */
@EventHandler
public void onEntityDamage(EntityDamageEvent e){
	if(!(e.getEntity() instanceof Player)) return;
	Player p = (Player) e.getEntity();
	if(p.getGameMode()==GameMode.CREATIVE||p.getGameMode()==GameMode.SPECTATOR)
		return;
	boolean hulk = false;
	if(p.getInventory().getLeggings()!=null)
	if("§2§lHulk Pants".equals(p.getInventory().getLeggings().getItemMeta().getDisplayName())&&p.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&p.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
		hulk=true;
	// The cause is compared by its enum name. Both entity loops stop at once unless this player
	// has a pending smash.
	if(e.getCause().toString().equals("FALL")&&hulk){
		// Every other player within 10 blocks is hit: non-Hulks take 10 damage with lift 0.8,
		// Hulks take 2 with lift 0.5.
		for(Player pl : p.getWorld().getPlayers()){
			if(!Smash.contains(p.getName())) break;
			boolean hulk2 = false;
		if(pl.getInventory().getLeggings()!=null)
			if("§2§lHulk Pants".equals(pl.getInventory().getLeggings().getItemMeta().getDisplayName())&&pl.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&pl.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
				hulk2=true;
			if(pl.getName()==p.getName())
				continue;
			if(p.getLocation().distance(pl.getLocation())>10)
				continue;
			if(!hulk2){
			pl.damage(10);
			// outward(dx,10,3) for a player 6 blocks east gives 10-6/3 = 8 on X; one 3 blocks west
			// gets -9.
			pl.setVelocity(new Vector(outward(pl.getLocation().getX()-p.getLocation().getX(),10,3),0.8f,outward(pl.getLocation().getZ()-p.getLocation().getZ(),10,3)));
			}
			else{
				pl.damage(2);
				pl.setVelocity(new Vector(outward(pl.getLocation().getX()-p.getLocation().getX(),10,3),0.5f,outward(pl.getLocation().getZ()-p.getLocation().getZ(),10,3)));

			}
		}


			// Non-player entities within 10 blocks get the same horizontal push with a lift of
			// 1.2; players were handled above.
			for(Entity e1 : p.getWorld().getEntities()){
				if(!Smash.contains(p.getName())) break;
				if(p.getLocation().distance(e1.getLocation())>10)
					continue;
				if(!(e1 instanceof Player)){
					e1.setVelocity(new Vector(outward(e1.getLocation().getX()-p.getLocation().getX(),10,3),1.2f,outward(e1.getLocation().getZ()-p.getLocation().getZ(),10,3)));
					}
				}


		if(Smash.contains(p.getName())&&hulk){
			// One zero-power explosion at the smash point is made for each player within 50
			// blocks.
			for(Player pl : p.getWorld().getPlayers()){
				if(p.getLocation().distance(pl.getLocation())>=50)
					continue;
				pl.getWorld().createExplosion(p.getLocation(),0.0f);
				}

			Location l = p.getLocation();
			l.setY(l.getY()-1);
			// Scan a 15 by 15 grid one block below the feet. Columns more than 5 blocks away, or
			// exactly 1 block away, are skipped, as are air, obsidian and bedrock. Each remaining block
			// becomes a falling block thrown outward, and its original is set to air.
			for(double x= p.getLocation().getX()-7;x<=p.getLocation().getX()+7;x++){
				for(double z = p.getLocation().getZ()-7;z<=p.getLocation().getZ()+7;z++){
					l.setX(x);
					l.setZ(z);
					Block b = l.getBlock();
					// l is one block lower, so distance 1 occurs only directly under the feet,
					// which keeps that block. The 3D limit of 5 gives a horizontal radius of about
					// 4.9.
					if(l.distance(p.getLocation())==1||l.distance(p.getLocation())>5||b.getType()==Material.OBSIDIAN||b.getType()==Material.AIR||b.getType()==Material.BEDROCK)
						continue;
					FallingBlock fb = p.getWorld().spawnFallingBlock(l, b.getType(), b.getData());
					b.setType(Material.AIR);
					// outward(d,5,1) drops by 1 per block: a block 3 blocks off on X gets 2 on X.
					fb.setVelocity(new Vector(outward(l.getX()-p.getLocation().getX(),5,1),0.4f,outward(l.getZ()-p.getLocation().getZ(),5,1)));
					}
				}
			// Second pass at foot level, where distance 0 is the player's own column and the
			// radius is a flat 5.
			l.setY(l.getY()+1);
			for(double x= p.getLocation().getX()-7;x<=p.getLocation().getX()+7;x++){
				for(double z = p.getLocation().getZ()-7;z<=p.getLocation().getZ()+7;z++){
					l.setX(x);
					l.setZ(z);
					Block b = l.getBlock();
					if(l.distance(p.getLocation())==0||l.distance(p.getLocation())>5||b.getType()==Material.OBSIDIAN||b.getType()==Material.AIR||b.getType()==Material.BEDROCK)
						continue;
					FallingBlock fb = p.getWorld().spawnFallingBlock(l, b.getType(), b.getData());
					b.setType(Material.AIR);
					fb.setVelocity(new Vector(outward(l.getX()-p.getLocation().getX(),5,1),0.4f,outward(l.getZ()-p.getLocation().getZ(),5,1)));
					}
				}


			}Smash.remove(p.getName());

		// Cancelling stops the fall damage; the removal above means the next fall is plain.
		e.setCancelled(true);

		}if(hulk)
			e.setDamage(e.getDamage()/7);
}
/**
 * Only player attackers outside creative and spectator mode are handled; the victim may be any
 * entity.
 */
@EventHandler
public void onPlayerHit(EntityDamageByEntityEvent e){
	if(!(e.getDamager() instanceof Player)) return;
	boolean hulk = false;
	boolean hulk2 = false;
	Player a = (Player) e.getDamager();
	if(a.getGameMode()==GameMode.CREATIVE||a.getGameMode()==GameMode.SPECTATOR)
		return;
	if(a.getInventory().getLeggings()!=null)
	if("§2§lHulk Pants".equals(a.getInventory().getLeggings().getItemMeta().getDisplayName())&&a.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&a.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
			hulk=true;
	if(e.getEntity() instanceof Player){
		Player p = (Player) e.getEntity();
		if(p.getInventory().getLeggings()!=null)
		if("§2§lHulk Pants".equals(p.getInventory().getLeggings().getItemMeta().getDisplayName())&&p.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&p.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
			hulk2=true;
		}if(hulk&&!hulk2){
			// Hulk hitting a non-Hulk multiplies damage by 100/7, so 7 becomes 100; Hulk against
			// Hulk is left as is.
			e.setDamage(100*e.getDamage()/7);
		}if(hulk){
		// If the Hulk holds a sword or bow, its durability value is set to 10000; an empty hand
		// returns first.
		ItemStack is = a.getItemInHand();
		if(is.getType()==Material.AIR)
			return;
		if(is.getType()==Material.WOOD_SWORD||is.getType()==Material.STONE_SWORD||is.getType()==Material.IRON_SWORD||is.getType()==Material.GOLD_SWORD||is.getType()==Material.DIAMOND_SWORD||is.getType()==Material.BOW)
			is.setDurability((short) 10000);
		}

	}
/**
 * Rewrites a Hulk's chat message and sends it as a broadcast in place of the normal chat line.
 */
@EventHandler
public void onPlayerChat(AsyncPlayerChatEvent e){
	Player p = e.getPlayer();

	if(p.getGameMode()==GameMode.CREATIVE||p.getGameMode()==GameMode.SPECTATOR)
		return;
	boolean hulk = false;
	if(p.getInventory().getLeggings()!=null)
	if("§2§lHulk Pants".equals(p.getInventory().getLeggings().getItemMeta().getDisplayName())&&p.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&p.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
		hulk=true;
	if(!hulk) return;

	e.setMessage(e.getMessage().replaceAll("(?i)\\bI'm ", p.getDisplayName()+" "));
	e.setMessage(e.getMessage().replaceAll("(?i)\\bIm ", p.getDisplayName()+" "));
	e.setMessage(e.getMessage().replaceAll("(?i)\\bI am ", p.getDisplayName()+" "));
	e.setMessage(e.getMessage().replaceAll("(?i)\\bI ", "Me "));
	Bukkit.getServer().broadcastMessage("§2<"+p.getDisplayName()+"> §f§l"+e.getMessage());
	// The rewritten text was already broadcast; cancelling stops the normal chat line.
	e.setCancelled(true);
	}
/**
 * Any item named "§2Hulk" cannot be clicked, so generated armour stays in its slots; items without
 * meta are skipped first.
 */
@EventHandler
public void onInventoryClick(InventoryClickEvent e){
	Player p = (Player) e.getWhoClicked();
	if(p.getGameMode()==GameMode.CREATIVE||p.getGameMode()==GameMode.SPECTATOR)
		return;
	if(e.getCurrentItem()!=null&&e.getCurrentItem().hasItemMeta()&&"§2Hulk".equals(e.getCurrentItem().getItemMeta().getDisplayName()))
		e.setCancelled(true);
}
/**
 * Each food level change for a Hulk ends 2 lower: eating from 10 to 14 gives 12, and losing one
 * from 10 gives 7.
 */
@EventHandler
public void onHungerChange(FoodLevelChangeEvent e){
	if(!(e.getEntity() instanceof Player)) return;
	Player p = (Player) e.getEntity();
	if(p.getGameMode()==GameMode.CREATIVE||p.getGameMode()==GameMode.SPECTATOR)
		return;
	boolean hulk = false;
	if(p.getInventory().getLeggings()!=null)
	if("§2§lHulk Pants".equals(p.getInventory().getLeggings().getItemMeta().getDisplayName())&&p.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&p.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
		hulk=true;
    if(hulk)
    	e.setFoodLevel(e.getFoodLevel()-2);
}
/**
 * A Hulk's left click on a block breaks it at once, except obsidian, bedrock and barrier.
 */
@EventHandler
public void onInteractEvent(PlayerInteractEvent e){
	Player p = e.getPlayer();

	if(p.getGameMode()==GameMode.CREATIVE||p.getGameMode()==GameMode.SPECTATOR)
		return;
	boolean hulk = false;
	if(p.getInventory().getLeggings()!=null)
	if("§2§lHulk Pants".equals(p.getInventory().getLeggings().getItemMeta().getDisplayName())&&p.getInventory().getLeggings().getType()==Material.LEATHER_LEGGINGS&&p.getInventory().getLeggings().getItemMeta().getLore().contains("§8Turns you into Hulk"))
		hulk=true;
	if(!hulk)
		return;

	if(e.getAction()!=Action.LEFT_CLICK_BLOCK)
		return;
	Block b = e.getClickedBlock();

	if(b.getType()==Material.OBSIDIAN||b.getType()==Material.BEDROCK||b.getType()==Material.BARRIER)
		return;

	// The drop comes from getItemStack before the block is set to air, since it reads the block's
	// type and data.
	b.getWorld().dropItemNaturally(b.getLocation(),getItemStack(b));
	b.setType(Material.AIR);
	b.breakNaturally();
	// A zero-power explosion at the block follows each break.
	b.getWorld().createExplosion(b.getLocation(), 0.0f);
	}private ItemStack getItemStack(Block b){
		// Starts from the block's own material; the later checks replace it, and the block's data
		// is copied on at the end. Ranges: iron 1-4, coal 1-5, diamond 1-2, flint 1-3, glowstone
		// dust 5-9, planks 3-6.
		ItemStack is = new ItemStack(b.getType());
		Random rnd = new Random();
		if(b.getType()==Material.GRASS)
			is = new ItemStack(Material.DIRT);
		// Only plain stone with data 0 gives cobblestone; other stone data keep stone with that
		// data.
		if(b.getType()==Material.STONE&&b.getData()==0)
			is = new ItemStack(Material.COBBLESTONE);
		if(b.getType()==Material.IRON_ORE)
			is = new ItemStack(Material.IRON_INGOT,rnd.nextInt(4)+1);
		if(b.getType()==Material.COAL_ORE)
			is = new ItemStack(Material.COAL,rnd.nextInt(5)+1);
		if(b.getType()==Material.LONG_GRASS)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.ANVIL)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.GOLD_ORE)
			is = new ItemStack(Material.GOLD_INGOT);
		if(b.getType()==Material.DIAMOND_ORE)
			is = new ItemStack(Material.DIAMOND,rnd.nextInt(2)+1);
		if(b.getType()==Material.GLASS)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.LAPIS_ORE)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.SNOW)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.SNOW_BLOCK)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.HUGE_MUSHROOM_1)
			is = new ItemStack(Material.BROWN_MUSHROOM);
		if(b.getType()==Material.HUGE_MUSHROOM_2)
			is = new ItemStack(Material.RED_MUSHROOM);
		if(b.getType()==Material.LEAVES)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.LEAVES_2)
			is = new ItemStack(Material.AIR);
		if(b.getType()==Material.GRAVEL)
			is = new ItemStack(Material.FLINT,rnd.nextInt(3)+1);
		if(b.getType()==Material.GLOWSTONE)
			is = new ItemStack(Material.GLOWSTONE_DUST,rnd.nextInt(5)+5);
		if(b.getType()==Material.LOG)
			is = new ItemStack(Material.WOOD,rnd.nextInt(4)+3);
		if(b.getType()==Material.LOG_2)
			is = new ItemStack(Material.WOOD,rnd.nextInt(4)+3);
		if(b.getType()==Material.PORTAL)
			is = new ItemStack(Material.AIR);
		is.setDurability(b.getData());
		// A log's data also holds its direction. Planks keep only the wood type, LOG_2's after LOG's four.
		if(b.getType()==Material.LOG||b.getType()==Material.LOG_2)
			is.setDurability((short) ((b.getData()&3)+(b.getType()==Material.LOG_2?4:0)));
		return is;

	}
	// A push along one axis away from the Hulk, d blocks off: strength less d/falloff.
	private double outward(double d,double strength,double falloff){
		return Math.signum(d)*(strength-Math.abs(d)/falloff);
	}
}

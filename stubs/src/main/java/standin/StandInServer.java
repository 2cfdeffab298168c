// Stand-in for a Minecraft 1.8 server, not a real one: it loads the plug-in named by plugin.yml
// on the classpath and plays one flat world from console lines (see the README).
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server,World,PluginManager,ConsoleCommandSender{
	static final DecimalFormat NUMBER=new DecimalFormat("0.##",DecimalFormatSymbols.getInstance(Locale.ROOT));
	final PrintStream out;
	final JavaPlugin plugin;
	final Set<?> commands;
	final Map<Method,Listener> handlers=new LinkedHashMap<Method,Listener>();
	final List<ShapedRecipe> recipes=new ArrayList<ShapedRecipe>();
	/** Blocks that were set, by "x y z"; the rest is GRASS below y 64 and AIR above. */
	final Map<String,ItemStack> blocks=new HashMap<String,ItemStack>();
	public final Map<String,Human> players=new LinkedHashMap<String,Human>();
	/** Players, mobs, falling blocks and dropped items; an entity's id is its index. */
	public final List<Entity> entities=new ArrayList<Entity>();

	public StandInServer(PrintStream out) throws Exception{
		this.out=out;
		Map<String,Object> yml=new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		commands=((Map<?,?>)yml.get("commands")).keySet();
		plugin=(JavaPlugin)Class.forName((String)yml.get("main")).newInstance();
		Bukkit.setServer(this);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		StandInServer server=new StandInServer(new PrintStream(new FileOutputStream(FileDescriptor.out),true,"UTF-8"));
		BufferedReader in=new BufferedReader(new InputStreamReader(System.in,"UTF-8"));
		for(String line;(line=in.readLine())!=null;)
			if(!server.line(line))return;
		server.line("stop");
	}

	/** Plays one console line; false once it was stop. */
	public boolean line(String line){
		String[] t=line.trim().split(" +");
		try{
			switch(t[0]){
			case "":break;
			case "stop":plugin.onDisable();return false;
			case "join":
				Human p=new Human(t[1],t.length>2?GameMode.valueOf(t[2]):GameMode.SURVIVAL);
				players.put(p.name,p);
				entities.add(p);
				out.println(p.name+" joined");
				break;
			case "perm":who(t[1]).permissions.add(t[2]);break;
			case "set":blocks.put(new Place(location(t,1)).key,item(t[4]));break;
			case "block":out.println(getBlockAt(location(t,1)));break;
			case "mob":
				entities.add(new Ent("mob"+entities.size(),location(t,1)));
				out.println("mob "+(entities.size()-1));
				break;
			case "show":
				p=who(t[1]);
				out.println(p.name+" at "+at(p.location)+" yaw "+NUMBER.format(p.location.getYaw())+" velocity "+vector(p.velocity)+" health "+NUMBER.format(p.health)
					+" food "+p.food+" flight "+p.allowFlight+"/"+p.flying+" armour "+p.armour+" hand "+p.hand+" inventory "+p.inventory);
				break;
			default:
				if(t[0].startsWith("/"))command(this,t,0);
				else who(t[0]).act(t);
			}
		}catch(RuntimeException x){
			out.println("Cannot read: "+line+" ("+x.getMessage()+")");
		}
		return true;
	}

	Human who(String name){
		if(!players.containsKey(name))throw new IllegalArgumentException("no player "+name);
		return players.get(name);
	}
	static double number(String s){return Double.parseDouble(s);}
	/** MAT or MAT:DATA */
	static ItemStack item(String s){
		String[] p=s.split(":");
		ItemStack is=new ItemStack(Material.valueOf(p[0]));
		if(p.length>1)is.setDurability(Short.parseShort(p[1]));
		return is;
	}
	/** X Y Z from the console line, from index i. */
	Location location(String[] t,int i){return new Location(this,number(t[i]),number(t[i+1]),number(t[i+2]));}
	static String at(Location l){return NUMBER.format(l.getX())+" "+NUMBER.format(l.getY())+" "+NUMBER.format(l.getZ());}
	static String vector(Vector v){return NUMBER.format(v.getX())+" "+NUMBER.format(v.getY())+" "+NUMBER.format(v.getZ());}

	void command(CommandSender sender,String[] t,int i){
		String name=t[i].substring(1);
		// Runs onCommand without checking a plugin.yml permission, and prints no usage when it
		// returns false, unlike Bukkit.
		if(commands.contains(name))plugin.onCommand(sender,new Command(name){},name,Arrays.copyOfRange(t,i+1,t.length));
		else sender.sendMessage("Unknown command: "+name);
	}
	/** Calls each handler whose parameter the event is; true when the event was not cancelled. */
	boolean fire(Event e){
		// Handlers run in registration order for every event, with no priorities or
		// ignoreCancelled; Bukkit orders them by EventPriority.
		for(Map.Entry<Method,Listener> h:handlers.entrySet())
			if(h.getKey().getParameterTypes()[0].isInstance(e))
				try{
					h.getKey().invoke(h.getValue(),e);
				}catch(Exception x){
					out.println("Could not pass "+e.getClass().getSimpleName()+": "+x.getCause());
				}
		return !e.isCancelled();
	}

	public void registerEvents(Listener listener,Plugin plugin){
		// Finds only public methods, while Bukkit also registers the listener class's declared
		// non-public handlers.
		for(Method m:listener.getClass().getMethods())
			if(m.isAnnotationPresent(EventHandler.class))handlers.put(m,listener);
	}
	public ConsoleCommandSender getConsoleSender(){return this;}
	public PluginManager getPluginManager(){return this;}
	/**
	 * Accepts only ShapedRecipe; any other Recipe throws ClassCastException here, though Bukkit's
	 * addRecipe takes it.
	 */
	public boolean addRecipe(Recipe recipe){return recipes.add((ShapedRecipe)recipe);}
	public int broadcastMessage(String message){
		out.println("broadcast: "+message);
		// Counts every player. Bukkit sends only to holders of the broadcast permission and counts
		// those.
		return players.size();
	}
	public void sendMessage(String message){out.println(message);}

	public List<Player> getPlayers(){return new ArrayList<Player>(players.values());}
	public List<Entity> getEntities(){return new ArrayList<Entity>(entities);}
	public Block getBlockAt(Location l){return new Place(l);}
	/**
	 * This only prints: it breaks no block and hurts no entity, unlike Bukkit's explosion.
	 */
	public boolean createExplosion(Location l,float power){
		out.println("explosion at "+at(l)+" power "+power);
		return true;
	}
	public FallingBlock spawnFallingBlock(Location l,Material material,byte data){
		// Never moved afterwards, so the falling block never lands.
		Falling f=new Falling("falling"+entities.size(),l.clone());
		entities.add(f);
		out.println(f.name+" "+material+":"+data+" at "+at(l));
		return f;
	}
	public Item dropItemNaturally(Location l,ItemStack is){
		if(is.getType()==Material.AIR)return null;
		Dropped d=new Dropped("item"+entities.size(),l.clone());
		entities.add(d);
		out.println(d.name+" dropped "+is+" at "+at(l));
		return d;
	}

	/** A block of the world, read and written through the map of set blocks. */
	class Place implements Block{
		final int x,y,z;
		final String key;
		Place(Location l){
			x=(int)Math.floor(l.getX());
			y=(int)Math.floor(l.getY());
			z=(int)Math.floor(l.getZ());
			key=x+" "+y+" "+z;
		}
		ItemStack state(){
			ItemStack is=blocks.get(key);
			return is!=null?is:new ItemStack(y<64?Material.GRASS:Material.AIR);
		}
		public Material getType(){return state().getType();}
		public byte getData(){return (byte)state().getDurability();}
		public void setType(Material type){blocks.put(key,new ItemStack(type));}
		public World getWorld(){return StandInServer.this;}
		public Location getLocation(){return new Location(StandInServer.this,x,y,z);}
		public boolean breakNaturally(){
			if(getType()==Material.AIR)return false;
			// Drops the block itself with its data, where Bukkit drops the type's usual items,
			// such as cobblestone from stone.
			dropItemNaturally(getLocation(),state());
			setType(Material.AIR);
			return true;
		}
		@Override
		public String toString(){return "block "+key+" "+getType()+":"+getData();}
	}

	public class Ent implements Entity{
		public final String name;
		public Location location;
		public Vector velocity=new Vector(0,0,0);
		public double health=20;
		Ent(String name,Location location){this.name=name;this.location=location;}
		public Location getLocation(){return location.clone();}
		public World getWorld(){return StandInServer.this;}
		public void setVelocity(Vector v){
			velocity=v;
			out.println(name+" velocity "+vector(v));
		}
		public boolean teleport(Location l){
			location=l.clone();
			out.println(name+" teleported to "+at(l));
			return true;
		}
		/**
		 * This only lowers health and prints. Bukkit's damage fires an EntityDamageEvent, and at
		 * health 0 the entity dies.
		 */
		public void damage(double amount){
			health=Math.max(0,health-amount);
			out.println(name+" takes "+NUMBER.format(amount)+", health "+NUMBER.format(health));
		}
	}
	class Falling extends Ent implements FallingBlock{
		Falling(String name,Location location){super(name,location);}
	}
	class Dropped extends Ent implements Item{
		Dropped(String name,Location location){super(name,location);}
	}

	public class Human extends Ent implements Player,PlayerInventory{
		public GameMode mode;
		public int food=20;
		public boolean sneaking,sprinting,allowFlight,flying;
		public ItemStack hand=new ItemStack(Material.AIR);
		/** Worn armour by slot: legs, chest, feet. */
		public final Map<String,ItemStack> armour=new TreeMap<String,ItemStack>();
		public final List<ItemStack> inventory=new ArrayList<ItemStack>();
		final Set<String> permissions=new HashSet<String>();
		Human(String name,GameMode mode){
			super(name,new Location(StandInServer.this,0.5,64,0.5));
			this.mode=mode;
		}

		void act(String[] t){
			switch(t[1]){
			case "chat":
				AsyncPlayerChatEvent chat=new AsyncPlayerChatEvent(this,String.join(" ",Arrays.copyOfRange(t,2,t.length)));
				if(fire(chat))broadcastMessage("<"+getDisplayName()+"> "+chat.getMessage());
				break;
			case "move":
				Location to=new Location(StandInServer.this,location.getX()+number(t[2]),location.getY()+number(t[3]),location.getZ()+number(t[4]));
				to.setYaw(t.length>5?Float.parseFloat(t[5]):location.getYaw());
				if(fire(new PlayerMoveEvent(this,getLocation(),to)))location=to;
				break;
			case "sneak":sneaking=t[2].equals("on");break;
			case "sprint":sprinting=t[2].equals("on");break;
			case "fly":setFlying(true);break;
			case "click":
				boolean worn=t[2].matches("legs|chest|feet");
				ItemStack clicked=worn?armour.get(t[2]):inventory.get(Integer.parseInt(t[2]));
				if(!fire(new InventoryClickEvent(this,clicked))||clicked==null)break;
				String n=clicked.getType().name(),slot=n.endsWith("LEGGINGS")?"legs":n.endsWith("CHESTPLATE")?"chest":n.endsWith("BOOTS")?"feet":null;
				if(worn)inventory.add(armour.remove(t[2]));
				else if(slot!=null){
					inventory.remove(clicked);
					if(armour.containsKey(slot))inventory.add(armour.get(slot));
					armour.put(slot,clicked);
				}
				break;
			case "hold":hand=item(t[2]);break;
			case "craft":
				ItemStack[] grid=new ItemStack[9];
				for(int i=0;i<9;i++)grid[i]=item(t[i+2]);
				ItemStack made=craft(grid);
				if(made!=null)addItem(made);
				out.println(name+" crafts "+(made==null?"nothing":made));
				break;
			case "fall":
				EntityDamageEvent fall=new EntityDamageEvent(this,DamageCause.FALL,number(t[2]));
				if(fire(fall))damage(fall.getDamage());
				break;
			case "hit":
				Ent target=t[2].matches("\\d+")?(Ent)entities.get(Integer.parseInt(t[2])):who(t[2]);
				EntityDamageEvent hit=new EntityDamageByEntityEvent(this,target,DamageCause.ENTITY_ATTACK,number(t[3]));
				if(fire(hit))target.damage(hit.getDamage());
				break;
			case "food":
				FoodLevelChangeEvent eat=new FoodLevelChangeEvent(this,Integer.parseInt(t[2]));
				if(fire(eat))food=eat.getFoodLevel();
				break;
			case "punch":
				fire(new PlayerInteractEvent(this,Action.LEFT_CLICK_BLOCK,getBlockAt(location(t,2))));
				break;
			default:
				if(!t[1].startsWith("/"))throw new IllegalArgumentException("no action "+t[1]);
				command(this,t,1);
			}
		}

		public void sendMessage(String message){out.println("to "+name+": "+message);}
		public String getName(){return name;}
		public String getDisplayName(){return name;}
		/**
		 * Counts only permissions granted by perm lines: no ops and no plugin.yml defaults.
		 */
		public boolean hasPermission(String permission){return permissions.contains(permission);}
		public GameMode getGameMode(){return mode;}
		public PlayerInventory getInventory(){return this;}
		public ItemStack getItemInHand(){return hand;}
		public boolean isSneaking(){return sneaking;}
		public boolean isSprinting(){return sprinting;}
		public boolean isFlying(){return flying;}
		/**
		 * Silently leaves flying false without allowFlight, where Bukkit throws
		 * IllegalArgumentException.
		 */
		public void setFlying(boolean fly){flying=fly&&allowFlight;}
		public void setAllowFlight(boolean flight){
			allowFlight=flight;
			flying&=flight;
		}
		public void playSound(Location l,String sound,float volume,float pitch){out.println(name+" hears "+sound+" at "+at(l));}
		public ItemStack getLeggings(){return armour.get("legs");}
		public ItemStack getChestplate(){return armour.get("chest");}
		public ItemStack getBoots(){return armour.get("feet");}
		public void setChestplate(ItemStack item){wear("chest",item);}
		public void setBoots(ItemStack item){wear("feet",item);}
		void wear(String slot,ItemStack item){
			if(item==null||item.getType()==Material.AIR)armour.remove(slot);
			else armour.put(slot,item);
		}
		/**
		 * The list has no size limit, so nothing is left over; Bukkit returns the items that did
		 * not fit.
		 */
		public HashMap<Integer,ItemStack> addItem(ItemStack... items){
			inventory.addAll(Arrays.asList(items));
			return new HashMap<Integer,ItemStack>();
		}
	}

	/** The result of the first shaped recipe whose rows match the 3x3 grid, or null. */
	ItemStack craft(ItemStack[] grid){
		// The shape must sit at the grid's top left and is not mirrored; Bukkit matches a shaped
		// recipe at any offset, mirrored too.
		for(ShapedRecipe r:recipes){
			boolean match=true;
			for(int i=0;i<9;i++){
				String row=i/3<r.getShape().length?r.getShape()[i/3]:"";
				ItemStack want=i%3<row.length()?r.getIngredientMap().get(row.charAt(i%3)):null;
				match&=want==null?grid[i].getType()==Material.AIR
					:want.getType()==grid[i].getType()&&(want.getDurability()<0||want.getDurability()==grid[i].getDurability());
			}
			if(match)return r.getResult();
		}
		return null;
	}
}

// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack{
	private final Material type;
	private final int amount;
	private short durability;
	private Meta meta;
	public ItemStack(Material type){this(type,1);}
	public ItemStack(Material type,int amount){this.type=type;this.amount=amount;}
	public Material getType(){return type;}
	public int getAmount(){return amount;}
	public short getDurability(){return durability;}
	public void setDurability(short durability){this.durability=durability;}
	public boolean hasItemMeta(){return meta!=null;}
	/** A copy: changes to it count only once given back to setItemMeta. */
	public ItemMeta getItemMeta(){return new Meta(meta);}
	public boolean setItemMeta(ItemMeta meta){this.meta=new Meta((Meta)meta);return true;}
	@Override
	public ItemStack clone(){
		ItemStack is=new ItemStack(type,amount);
		is.durability=durability;
		is.meta=meta;
		return is;
	}
	/**
	 * Bukkit prints ItemStack{TYPE x amount, meta} instead.
	 */
	@Override
	public String toString(){return amount+" "+type+":"+durability+(meta==null?"":" "+meta);}

	/**
	 * Here every item's meta is also LeatherArmorMeta. Bukkit gives that meta only to leather
	 * armour, so a cast that works here can throw there.
	 */
	private static class Meta implements LeatherArmorMeta{
		private String name;
		private List<String> lore;
		private Color color;
		Meta(Meta m){
			if(m==null)return;
			name=m.name;
			lore=m.lore==null?null:new ArrayList<String>(m.lore);
			color=m.color;
		}
		public String getDisplayName(){return name;}
		public void setDisplayName(String name){this.name=name;}
		public List<String> getLore(){return lore;}
		public void setLore(List<String> lore){this.lore=lore;}
		public Color getColor(){return color;}
		public void setColor(Color color){this.color=color;}
		@Override
		public String toString(){return "name "+name+" lore "+lore+" colour "+color;}
	}
}

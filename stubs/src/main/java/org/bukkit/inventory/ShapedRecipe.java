// Stand-in for the Bukkit 1.8 API, not the real one: only what Hulk calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ShapedRecipe implements Recipe{
	private final ItemStack result;
	private final Map<Character,ItemStack> ingredients=new HashMap<Character,ItemStack>();
	private String[] rows;
	public ShapedRecipe(ItemStack result){this.result=result;}
	public ShapedRecipe shape(String... shape){rows=shape;return this;}
	/** An ingredient without data takes any data: its durability is -1. */
	public ShapedRecipe setIngredient(char key,Material ingredient){return setIngredient(key,ingredient,-1);}
	public ShapedRecipe setIngredient(char key,Material ingredient,int raw){
		ItemStack is=new ItemStack(ingredient);
		is.setDurability((short)raw);
		ingredients.put(key,is);
		return this;
	}
	public String[] getShape(){return rows;}
	public Map<Character,ItemStack> getIngredientMap(){return ingredients;}
	@Override
	public ItemStack getResult(){return result.clone();}
}

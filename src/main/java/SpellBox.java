/*
 * Labelled starting-spell drop-down; its index is stored as the spell type byte, but only for the
 * first two archetypes.
 */
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SpellBox extends JPanel
{
	String[] spellString = {"Flame Dart","Flame Bolt","Hellblast","Invisibility","Sleep","Stink",
									"Super Barrier","Mana Zap","Mana Blast","Mana Storm","Rockskin",
									"Heal Wounds","Confusion","Barrier"}; //all real name order is wrong
	JComboBox box = new JComboBox(spellString);
	
	public SpellBox ()
	{
		add(new JLabel("Starting Spell:  "));
		add(box);
	}
	
	public String getItemText()
	{
		return (String) box.getSelectedItem();
	} 
	
	/**
	 * The raw index is stored directly as a byte.
	 */
	public int getNumber()
	{
		return box.getSelectedIndex();
	}
}

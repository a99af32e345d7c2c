/*
 * Labelled sprite drop-down; its index is stored as one byte.
 */
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class SpriteBox extends JPanel
{
	String[] spriteString = {"Joshua","troll/ork","lone star","Rianna","eye-fiver","halloweener","trenchcoat","Ilene","dwarf"};
	JComboBox box = new JComboBox(spriteString);
	
	public SpriteBox ()
	{
		add(new JLabel("Sprite:  "));
		add(box);
	}
	
	public String getItemText()
	{
		return (String) box.getSelectedItem();
	}
	
	/**
	 * The caller adds 3, so index 0 is stored as 3 and the last, 8, as 11.
	 */
	public int getNumber()
	{
		return box.getSelectedIndex();
	}
}

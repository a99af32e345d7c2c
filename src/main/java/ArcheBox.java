/*
 * Labelled archetype drop-down whose selected index, not its text, is written to the output file.
 */
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class ArcheBox extends JPanel
{
	String[] archeString = {"Mage","Shaman","Samurai","Decker"};
	JComboBox box = new JComboBox(archeString);
	
	public ArcheBox ()
	{
		add(new JLabel("Archetype:  "));
		add(box);
	}
	
	public String getItemText()
	{
		return (String) box.getSelectedItem();
	}
	
	/**
	 * Indexes 0 and 1 (the first two entries) make the character magic in the caller.
	 */
	public int getNumber()
	{
		return box.getSelectedIndex();
	}
}

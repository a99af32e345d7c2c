/*
 * Labelled metatype drop-down whose selected index is written to the output file.
 */
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class MetaBox extends JPanel
{
	String[] metaString = {"Human","Elf","Dwarf","Ork","Troll"};
	JComboBox box = new JComboBox(metaString);
	
	public MetaBox ()
	{
		add(new JLabel("Metatype:  "));
		add(box);
	}
	
	public String getItemText()
	{
		return (String) box.getSelectedItem();
	}
	
	/**
	 * Only index 0 counts as human in the caller.
	 */
	public int getNumber()
	{
		return box.getSelectedIndex();
	}

}

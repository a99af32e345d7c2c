/*
 * Labelled portrait drop-down; its selected index picks one of thirteen byte sets written into the
 * file.
 */
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

class PortraitBox extends JPanel
{
	String[] portString = {"samurai","shaman","decker","Ricky","Winston Marrs",
									"Trent Delisario","Petr Uvehr","Walking Bear","Phantom",
									"Ilene Two-Fists","Freya Goldenhair","Rianna Heartbane","Stark"};
	JComboBox box = new JComboBox(portString);
	
	public PortraitBox ()
	{
		add(new JLabel("Portrait:  "));
		add(box);
	}
	
	public String getItemText()
	{
		return (String) box.getSelectedItem();
	}
	
	/**
	 * Runs 0 to 12, one per case of the caller's portrait switch.
	 */
	public int getNumber()
	{
		return box.getSelectedIndex();
	}
}

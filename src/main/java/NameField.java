/*
 * Labelled character-name text field; the 13 sets its width in columns.
 */
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class NameField extends JPanel
{
	JTextField field = new JTextField(13);
	
	public NameField ()
	{
		add(new JLabel("Character Name: "));
		add(field);
		add(new JLabel("13 char limit"));
	}
	
	/**
	 * Length is checked by the caller, not here.
	 */
	public String getItemText()
	{
		return field.getText();
	}

}

/*
 * Panel showing srt.png, read relative to the working directory, as a title.
 */
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class TitleImage extends JPanel
{	
	public TitleImage()
	{
		setSize(300,150);
		ImageIcon icon = new ImageIcon("srt.png");
		JLabel label = new JLabel( icon );
		add(label);
	}
	
}

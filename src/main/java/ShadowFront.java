import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ShadowFront extends JFrame implements ActionListener
{
	TitleImage titleImage = new TitleImage();
	NameField nameField = new NameField();
	MetaBox metaBox = new MetaBox();
	ArcheBox archeBox = new ArcheBox();
	PortraitBox portraitBox = new PortraitBox();
	SpriteBox spriteBox = new SpriteBox();
	SpellBox spellBox = new SpellBox();
	JPanel buttonPanel = new JPanel();
	JButton button = new JButton("Create File");
	/**
	 * Holds the whole file. fileWrite always writes all 2048*1024 bytes, and any bytes fileRead
	 * did not fill stay zero.
	 */
	static byte[] fileArray = new byte[ 2048 * 1024 ];
	/**
	 * The loaded byte at 469435, which generalEdits leaves alone and the magic branch replaces.
	 */
	byte loadedGene = fileArray[ 469435 ];

	public ShadowFront()
	{
		setTitle("ShadowFront");
		// Zero rows and one column, so each added panel gets its own row.
		setLayout(new GridLayout(0,1	)); 
		setIconImage(new ImageIcon("srs.png").getImage());
		add(titleImage);
		add(nameField);
		add(metaBox);
		add(archeBox);
		add(portraitBox);
		add(spriteBox);
		add(spellBox);
		buttonPanel.add(button);
		add(buttonPanel);
		button.addActionListener(this);
	}

	public static void main( String[] args )
	{
		try
		{
			// Must run before generalEdits, which patches the loaded bytes. Any exception here,
			// not only a missing file, ends the program.
			fileRead();		
		}
		catch ( Exception e )
		{
			JOptionPane.showMessageDialog(null,"Shadowrun.bin not found","File Not Found",JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}		
		// Runs once at startup, so every file written later carries these edits.
		generalEdits();		
		
		ShadowFront front = new ShadowFront();
		
		front.setSize(800,600);
		front.setLocationRelativeTo(null);
		front.setDefaultCloseOperation(EXIT_ON_CLOSE);
		front.setVisible(true);
	}
	/**
	 * Patches fixed offsets. actionPerformed later overwrites some of them, such as 1469282,
	 * 1469283 and 469428 to 469429.
	 */
	public static void generalEdits() //edits not dependent on construction
	{
		//load map
		fileArray[ 358937 ] = 0x63;	//FKA
		//remove floor 1 examines
		fileArray[ 365219 ] = 0;		
		//remove cut off enemy from floor 1 ambush
		fileArray[ 469361 ] = 0;
		//change class, colors, palettes, and items
		for ( int i = 469376; i < 469430; i++ )
		{
			fileArray[ i ] = 0;
		}
		//base strength to 4 and string level to 0
		fileArray[ 469400 ] = 6;
		// remove all synapse nodes and spells speed and type from opening combat buggy ice
		fileArray[ 1469281 ] = 0;		//set synapse node count to 0
		fileArray[ 1469282 ] = 0;		//set spell type to combat spell
		fileArray[ 1469283 ] = 1;		//set spell speed to 2nd from bottom
		fileArray[ 1469284 ] = -1;	//set resistance to masochism
		fileArray[ 1469285 ] = 0;		//set resistance strength to none
		fileArray[ 1469286 ] = -1;	//set reward to all
		fileArray[ 1469287 ] = 0;		//reward strength none
		// Writes 72 bytes, 1795279 to 1795350: four stat bytes, two spaces, "Start", then 61
		// spaces.
		int place = 1795279;
		//set cyber stat bits to -128
		fileArray[ place++ ] = -128;
		fileArray[ place++ ] = -128;
		fileArray[ place++ ] = -128;
		fileArray[ place++ ] = -128;
		//clear character bio field
		fileArray[ place++ ] = 32;
		fileArray[ place++ ] = 32;
		fileArray[ place++ ] = 'S';
		fileArray[ place++ ] = 't';
		fileArray[ place++ ] = 'a';
		fileArray[ place++ ] = 'r';
		fileArray[ place++ ] = 't';
		while ( place < 1795351 )
		fileArray[ place++ ] = 32;
	}
	
	@Override
	public void actionPerformed(ActionEvent a)
	{
		boolean magic = false;		//non-magic is default, conditions check if it's changed
		boolean human = true;		//human is default, conditions check if it's changed
		String name = nameField.getItemText();
		// 13 bytes is the fixed name slot that nameProcessing fills.
		if ( name.equals("") || name.length() > 13 ) //name field is empty or too long
		{
			JOptionPane.showMessageDialog(null,"Name is either too long or does not exist.","Name Error",JOptionPane.ERROR_MESSAGE);
			return;
		}
		nameProcessing( name );			
		portraitProcessing( portraitBox.getNumber() );			
		// Stored offset by 3, so sprite indexes 0 to 8 become bytes 3 to 11.
		fileArray[ 469289 ] = (byte) ( spriteBox.getNumber() + 3 );	
		fileArray[ 469428 ] = (byte) metaBox.getNumber();
		if ( metaBox.getNumber() > 0 )
			human = false;
		fileArray[ 469429 ] = (byte) archeBox.getNumber();
		// Puts back what the magic branch sets, as after generalEdits, so no earlier click leaks
		// into them.
		fileArray[ 469401 ] = 0;
		fileArray[ 469435 ] = loadedGene;
		fileArray[ 1469282 ] = 0;
		fileArray[ 1469283 ] = 1;
		// Indexes 0 and 1 (Mage, Shaman) are the magic archetypes.
		if ( archeBox.getNumber() < 2 ) 
		{
			magic = true;
			fileArray[ 469401 ] = 6; //6 magic main stat informant
			fileArray[ 469435 ] = 4; // set 1st iridescence gene
			// Replaces the spell type default set in generalEdits.
			fileArray[ 1469282 ] = (byte) spellBox.getNumber(); //spell type
			if ( human )
				fileArray[ 1469283 ] = 2; //set spell speed to top
		}
		// Every branch sets 2048, 2049 and 469415, so no earlier click leaks into them.
		if ( human )
		{
			if ( magic )
			{
				fileArray[ 2048 ] = 3;		//-10% physical (bit encoded)
				fileArray[ 2049 ] = 2;		//multiplier 2
				fileArray[ 469415 ] = 60;		//60% base essence
			}
			else 
			{
				fileArray[ 2048 ] = 4;		//+10% magic (^^)
				fileArray[ 2049 ] = -10;	// multiplier -10
				fileArray[ 469415 ] = 70;	//70% base essence
			}
		}
		else
		{
			if ( magic )
			{
				fileArray[ 2048 ] = 1; 		//+10% physical (^^)
				fileArray[ 2049 ] = 14;		//multiplier 14 (14% bonus exp for magics)
				fileArray[ 469415 ] = 50;	//50% base essence
			}
			else
			{
				fileArray[ 2048 ] = 3;		// -10% physical&magic (^^)
				fileArray[ 2049 ] = 2;		//multiplier 2 (+2% exp for physicals)
				fileArray[ 469415 ] = 60;	//60% base essence
				//note this is essentially making elf/ork physicals normal humans
				//but giving them extra dex and an starting intelligence atavism
			}
		}
		try
		{
			fileWrite( name );			
		}
		catch ( Exception e )
		{
			JOptionPane.showMessageDialog(null,"file write failed","Write Error",JOptionPane.ERROR_MESSAGE);
		}		
	}
	
	/**
	 * Centers the name in 13 bytes at 469362. For "Bob", start = (13-3)/2 = 5, giving 5 spaces,
	 * Bob, 5 spaces. A length of 4 gives 4 spaces before and 5 after.
	 */
	public static void nameProcessing( String name ) 
	//fills empty spaces w/ spaces to keep name array at 13
	//& fixed name length, and centers name
	{
		int nameStart = 469362;
		int stringStart = 0;
		byte startPad = (byte) ' ';
		byte endPad = (byte) ' ';
		byte[] temp = new byte[13];
		try
		{
			// US-ASCII gives one byte per char, with unmappable chars replaced by '?'.
			byte[] arrayName = name.getBytes("US-ASCII");
			int start = ( temp.length - arrayName.length ) / 2;
			for ( int i = 0; i < temp.length; i++ )
			{
				if ( i < start )
				temp[ i ] = startPad;
				else if ( i >= start + arrayName.length )
					temp[ i ] = endPad;
				else
				temp[ i ] = arrayName[ stringStart++ ];
			}
		}
		catch ( Exception e )
		{
			// On failure temp stays all zero, and those zeros are still written below.
			JOptionPane.showMessageDialog(null,"Your machine does not support US-ASCII encoding",
														"Unsupported Charset", JOptionPane.ERROR_MESSAGE);
		}
		for ( int j = 0; j < temp.length; j++ )
			fileArray[ nameStart++ ] = temp[ j ];
	}
	
	/**
	 * temp[0] and temp[1] go to three pairs of offsets 18 bytes apart plus 469356 and 469357. An
	 * index outside 0 to 12 writes zeros.
	 */
	public static void portraitProcessing( int portNum ) //changes talking sprites also
	{
		byte[] temp = new byte[4];
		switch ( portNum )
		{
			case 0: //first byte is talking sprites, second is portraits, third is offsets and length, fourth is offsets
				temp[0] = 32; 
				temp[1] = -6;
				temp[2] = 4;
				temp[3] = 32;
				break;
			case 1:
				temp[0] = 33;
				temp[1] = -102;
				temp[2] = 4;
				temp[3] = 32;
				break; 
			case 2:
				temp[0] = 34;
				temp[1] = 58;
				temp[2] = 4;
				temp[3] = 32;
				break; 
			case 3:
				temp[0] = 34;
				temp[1] = -38;
				temp[2] = 20;
				temp[3] = 32;
				break; 
			case 4:
				temp[0] = 35;
				temp[1] = 122;
				temp[2] = 4;
				temp[3] = 64;
				break; 
			case 5:
				temp[0] = 36;
				temp[1] = 26;
				temp[2] = 20;
				temp[3] = 64;
				break;
			case 6:
				temp[0] = 36;
				temp[1] = -70;
				temp[2] = 20;
				temp[3] = 96;
				break; 
			case 7:
				temp[0] = 37;
				temp[1] = 90;
				temp[2] = 20;
				temp[3] = 96;
				break; 
			case 8:
				temp[0] = 37;
				temp[1] = -6;
				temp[2] = 4;
				temp[3] = 32;
				break; 
			case 9:
				temp[0] = 38;
				temp[1] = -102;
				temp[2] = 4;
				temp[3] = 32;
				break; 
			case 10:
				temp[0] = 39;
				temp[1] = 58;
				temp[2] = 4;
				temp[3] = 64;
				break; 
			case 11:
				temp[0] = 39;
				temp[1] = -38;
				temp[2] = 4;
				temp[3] = 32;
				break; 
			case 12:
				temp[0] = 40;
				temp[1] = 122;
				temp[2] = 8;
				temp[3] = 96;
				break;		
		}
		fileArray[ 366040 ] = temp[0];
		fileArray[ 366041 ] = temp[1];
		fileArray[ 366058 ] = temp[0];
		fileArray[ 366059 ] = temp[1];
		fileArray[ 366076 ] = temp[0];
		fileArray[ 366077 ] = temp[1];
		fileArray[ 469318 ] = temp[3];
		fileArray[ 469356 ] =temp[0];
		fileArray[ 469357 ] =temp[1];
		fileArray[ 469359 ] =temp[2];
	}
	
	public static void fileRead() throws IOException
	{
		BufferedInputStream bin = null;
		int bite;
		int bytePos = 0;
		try
		{
			// The relative path resolves against the working directory.
			bin = new BufferedInputStream( new FileInputStream( "Shadowrun.bin" ) );
			while( (bite = bin.read() ) != -1 )
			{
				fileArray[ bytePos++ ] = (byte) bite;
			}
			bin.close();
		}
		finally
		{
			// This close covers the exception path. On the normal path the stream is already
			// closed.
			if ( bin != null )
				bin.close();
		}
	}
	
	public static void fileWrite( String saveName ) throws IOException
	{
		BufferedOutputStream bout = null;
		int bytePos = 0;
		try
		{
			bout = new BufferedOutputStream( new FileOutputStream( "Shadowrun(" + saveName + ").bin" ) );
			while( bytePos < fileArray.length )
				bout.write( fileArray[ bytePos++ ] );			
			bout.close();
		}
		finally
		{
			if ( bout != null )
				bout.close();
		}
		// Reached only if the write threw nothing.
		JOptionPane.showMessageDialog(null,"Shadowrun(" + saveName + ").bin\nwas created successfully");
		
	}
}

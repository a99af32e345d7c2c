import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs in target/, Surefire's working directory, where each test writes the Shadowrun.bin that
 * ShadowFront.main reads.
 */
public class ShadowFrontTest
{
	/**
	 * Static because the listener added once in closeDialogs fills it for every test; close clears
	 * it.
	 */
	static final List<String> titles = new ArrayList<String>();
	byte[] image = new byte[ 1024 ];
	ShadowFront front;

	/**
	 * Closes each dialog as it opens and keeps its title.
	 */
	@BeforeClass
	public static void closeDialogs()
	{
		// Disposing on WINDOW_OPENED ends a modal dialog's wait, so the doClick in create returns
		// instead of blocking the event thread.
		Toolkit.getDefaultToolkit().addAWTEventListener( event ->
		{
			if ( event.getID() == WindowEvent.WINDOW_OPENED && event.getSource() instanceof JDialog )
			{
				titles.add( ( (JDialog) event.getSource() ).getTitle() );
				( (JDialog) event.getSource() ).dispose();
			}
		}, AWTEvent.WINDOW_EVENT_MASK );
	}

	/**
	 * Starts the program in the folder it is run in, closing its dialogs and printing their
	 * titles at exit.
	 */
	public static void main( String[] args )
	{
		closeDialogs();
		// The child JVM in badNameOrMissingImageGivesErrors exits inside ShadowFront.main, so
		// dialog titles can only reach its output through this hook.
		Runtime.getRuntime().addShutdownHook( new Thread( () -> System.out.println( titles ) ) );
		ShadowFront.main( args );
	}

	@Before
	public void start() throws Exception
	{
		// Bytes wrap at 256, so index 37 holds 259 - 256 = 3; the varied pattern shows any byte
		// that moved.
		for ( int i = 0; i < image.length; i++ )
			image[ i ] = (byte) ( i * 7 );
		Files.write( new File( "Shadowrun.bin" ).toPath(), image );
		// As in a new run, where fileRead leaves the bytes past the image zero.
		Arrays.fill( ShadowFront.fileArray, (byte) 0 );
		ShadowFront.main( new String[ 0 ] );
		// Frames disposed by earlier tests stay in getFrames but are not visible, so only this
		// run's window is kept.
		for ( Frame frame : Frame.getFrames() )
			if ( frame instanceof ShadowFront && frame.isVisible() )
				front = (ShadowFront) frame;
	}

	@After
	public void close()
	{
		front.dispose();
		titles.clear();
	}

	/**
	 * Types the name, picks metatype, archetype, portrait, sprite and spell by index and clicks
	 * Create File.
	 */
	void create( String name, int... indexes ) throws Exception
	{
		// Runs on the event thread and waits, so every dialog has closed and the file is written
		// before the test reads it.
		SwingUtilities.invokeAndWait( () ->
		{
			front.nameField.field.setText( name );
			front.metaBox.box.setSelectedIndex( indexes[ 0 ] );
			front.archeBox.box.setSelectedIndex( indexes[ 1 ] );
			front.portraitBox.box.setSelectedIndex( indexes[ 2 ] );
			front.spriteBox.box.setSelectedIndex( indexes[ 3 ] );
			front.spellBox.box.setSelectedIndex( indexes[ 4 ] );
			front.button.doClick();
		} );
	}

	static byte[] saved( String name ) throws Exception
	{
		return Files.readAllBytes( new File( "Shadowrun(" + name + ").bin" ).toPath() );
	}

	@Test
	public void startOpensTheWindowOnTheEditedImage() throws Exception
	{
		assertTrue( front.isVisible() );
		assertEquals( "ShadowFront", front.getTitle() );
		assertSame( front.titleImage, front.getContentPane().getComponent( 0 ) );
		assertArrayEquals( image, Arrays.copyOf( ShadowFront.fileArray, image.length ) );
		// Past index 1023 the image holds no bytes, so these values come from the program.
		assertEquals( 0x63, ShadowFront.fileArray[ 358937 ] );
		assertEquals( "Start", new String( ShadowFront.fileArray, 1795285, 5, "US-ASCII" ) );
	}

	@Test
	public void createFileWritesTheCharacter() throws Exception
	{
		// Deleted first so saved can only read what this click wrote.
		new File( "Shadowrun(Bob).bin" ).delete();
		create( "Bob", 2, 1, 3, 4, 5 );
		byte[] file = saved( "Bob" );
		assertEquals( 2097152, file.length );
		// "Bob" is centred in 13 bytes, five spaces either side.
		assertEquals( "     Bob     ", new String( file, 469362, 13, "US-ASCII" ) );
		assertEquals( 34, file[ 366040 ] );
		// Java bytes are signed, so a stored 218 reads as -38.
		assertEquals( -38, file[ 366077 ] );
		assertEquals( 32, file[ 469318 ] );
		assertEquals( 20, file[ 469359 ] );
		assertEquals( 7, file[ 469289 ] );
		assertEquals( 2, file[ 469428 ] );
		assertEquals( 1, file[ 469429 ] );
		assertEquals( 5, file[ 1469282 ] );
		assertEquals( Arrays.asList( UIManager.getString( "OptionPane.messageDialogTitle" ) ), titles );
	}

	@Test
	public void badNameOrMissingImageGivesErrors() throws Exception
	{
		File empty = new File( "Shadowrun().bin" );
		File tooLong = new File( "Shadowrun(FourteenChars!).bin" );
		empty.delete();
		tooLong.delete();
		create( "", 0, 0, 0, 0, 0 );
		// Fourteen characters is one too many for the 13-byte name.
		create( "FourteenChars!", 0, 0, 0, 0, 0 );
		// Passes the name check but fails on the file path.
		create( "a/b", 0, 0, 0, 0, 0 );
		assertEquals( Arrays.asList( "Name Error", "Name Error", "Write Error" ), titles );
		assertFalse( empty.exists() || tooLong.exists() );

		// A run in a folder without Shadowrun.bin, in its own JVM since the program exits.
		File folder = Files.createTempDirectory( "empty" ).toFile();
		File output = new File( folder, "output" );
		Process run = new ProcessBuilder( System.getProperty( "java.home" ) + "/bin/java", "-cp",
				System.getProperty( "java.class.path" ), "ShadowFrontTest" )
				.directory( folder ).redirectErrorStream( true ).redirectOutput( output ).start();
		assertTrue( run.waitFor( 60, TimeUnit.SECONDS ) );
		assertEquals( 1, run.exitValue() );
		String printed = new String( Files.readAllBytes( output.toPath() ) );
		assertTrue( printed, printed.contains( "[File Not Found]" ) );
	}

	@Test
	public void metatypeAndArchetypeRules() throws Exception
	{
		// metatype, archetype, then the bytes at 2048, 2049, 469415 and 1469283, one click after
		// another, so no case may keep what the one before it set
		int[][] cases = { { 0, 0, 3, 2, 60, 2 }, { 1, 1, 1, 14, 50, 1 }, { 0, 2, 4, -10, 70, 1 },
				{ 3, 3, 3, 2, 60, 1 } };
		// Every case saves over the same file.
		for ( int[] rule : cases )
		{
			create( "Rules", rule[ 0 ], rule[ 1 ], 0, 0, 4 );
			byte[] file = saved( "Rules" );
			assertEquals( rule[ 2 ], file[ 2048 ] );
			assertEquals( rule[ 3 ], file[ 2049 ] );
			assertEquals( rule[ 4 ], file[ 469415 ] );
			assertEquals( rule[ 5 ], file[ 1469283 ] );
			boolean magic = rule[ 1 ] < 2;
			assertEquals( magic ? 6 : 0, file[ 469401 ] );
			// The 1024-byte image leaves 469435 zero when loaded.
			assertEquals( magic ? 4 : 0, file[ 469435 ] );
			assertEquals( magic ? 4 : 0, file[ 1469282 ] );
		}
	}
}

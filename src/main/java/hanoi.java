/*
 * Each startApp builds a new main canvas, shows it and runs it on its own thread, turning any
 * failure into a MIDletStateChangeException.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class hanoi extends MIDlet {

	protected void startApp() throws MIDletStateChangeException {
		try {
			main mGR = new main(this);
			Display.getDisplay(this).setCurrent(mGR);
			new Thread(mGR).start();
		} catch (Exception e) {
			throw new MIDletStateChangeException(e.toString());
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}

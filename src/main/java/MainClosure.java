/*
 * Paints by handing each Graphics to the main object given at construction.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class MainClosure extends Canvas {
	main mGR;

	MainClosure(main main) {
		mGR = main;
	}

	protected void paint(Graphics g) {
		mGR.paint(g);
	}
}

// A star or particle: the burst where a disk lands, and the particles of the
// win and congratulations screens.
public class StarAnimation {
	float x, y;
	float vx, vy;

	void set(float x, float y, float vx, float vy, int frame) {
		this.x = x;
		this.y = y;
		this.vx = vx;
		this.vy = vy;
	}

	void Update() {
		x += vx;
		y += vy;
	}

	/**
	 * Falls under gravity: vy grows by 0.5 before each move, so from vy = -2 the steps are -1.5,
	 * -1, -0.5.
	 */
	void Update2() {
		vy += 0.5f;
		Update();
	}
}

package PriviLio;

/**
 * Status bar that holds a settable percent value,
 * e.g. for energy levels or progress.
 */
public abstract class SimpleStatusBar extends AbstractStatusBar {
	private float percent = 0f;
	
	public SimpleStatusBar(Game game, float width, float height, ColorBlender colBlend) {
		super(game, width, height, colBlend);
	}

	/**
	 * Stored as given, without clamping.
	 */
	public void setPercent(float percent) {
		this.percent = percent;
	}
	
	@Override
	public float getPercent() {
		return percent;
	}

}//end class

package app.slidingdrawer;

/**
 * How the cards of a CardSlidingDrawerLayout follow one drawer side: MainActivity writes these
 * values, CardSlidingDrawerLayout.updateCardsForOffset reads them while the drawer slides.
 */
public final class DrawerSettings {
    /** Rotation of the cards about the y axis at full open, in degrees (0: no rotation). */
    public float degree;
    /** Card elevation at full open; also added to the sideways travel of the cards. */
    public float elevation;
    /** Corner radius of the cards at full open. */
    public float radius;
    /** Scrim colour used while this drawer slides. */
    public int color = 0x99000000;
    /** Drawer elevation used while this drawer slides. */
    public float surfaceElevationShadow;

    public DrawerSettings(CardSlidingDrawerLayout drawer) {
        this.surfaceElevationShadow = drawer.getDrawerElevation();
    }
}

package app.slidingdrawer;

/**
 * How the cards of a CardSlidingDrawerLayout follow one drawer side: MainActivity writes these
 * values, CardSlidingDrawerLayout.updateCardsForOffset reads them (through the getters, under the
 * names degree, elevation, radius, scrimColor and drawerElevation) while the drawer slides.
 */
public final class DrawerSettings {
    /** Rotation of the cards about the y axis at full open, in degrees (0: no rotation). */
    public float surfaceScaleXY;
    /** Card elevation at full open; also added to the sideways travel of the cards. */
    public float surfaceDownScaleXY;
    /** Corner radius of the cards at full open. */
    public float surfaceRadius;
    /** Scrim colour used while this drawer slides. */
    public int color = 0x99000000;
    /** Drawer elevation used while this drawer slides. */
    public float surfaceElevationShadow;

    public DrawerSettings(CardSlidingDrawerLayout drawer) {
        this.surfaceElevationShadow = drawer.getDrawerElevation();
    }

    public float getDegree() {
        return surfaceScaleXY;
    }

    public float getElevation() {
        return surfaceDownScaleXY;
    }

    public float getRadius() {
        return surfaceRadius;
    }

    public int getScrimColor() {
        return color;
    }

    public float getDrawerElevation() {
        return surfaceElevationShadow;
    }
}

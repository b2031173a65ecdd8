package app.slidingdrawer;

/**
 * How the cards of a CardSlidingDrawerLayout follow one drawer side: MainActivity writes these
 * values, CardSlidingDrawerLayout.updateCardsForOffset reads them (through the getters) while the
 * drawer slides.
 */
public final class DrawerSettings {
    /** Rotation of the cards about the y axis at full open, in degrees (0: no rotation). */
    public float degree;
    /** Card elevation at full open; also added to the sideways travel of the cards. */
    public float elevation;
    /** Corner radius of the cards at full open. */
    public float radius;
    /** Scrim colour used while this drawer slides. */
    public int scrimColor = 0x99000000;
    /** Drawer elevation used while this drawer slides. */
    public float drawerElevation;

    /**
     * Drawer elevation starts at the drawer's own value. Degree, elevation and radius start at 0,
     * so the cards do not change until MainActivity sets them.
     */
    public DrawerSettings(CardSlidingDrawerLayout drawer) {
        this.drawerElevation = drawer.getDrawerElevation();
    }

    public float getDegree() {
        return degree;
    }

    public float getElevation() {
        return elevation;
    }

    public float getRadius() {
        return radius;
    }

    public int getScrimColor() {
        return scrimColor;
    }

    public float getDrawerElevation() {
        return drawerElevation;
    }
}

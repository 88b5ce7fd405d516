/* Stand-in for SmoothBottomBar's OnItemSelectedListener (me.ibrahimsn:SmoothBottomBar, not served here). */
package navigation;

/** Told which bottom-bar item the user tapped. */
public interface ItemSelectListener {
    boolean onItemSelected(int position);
}

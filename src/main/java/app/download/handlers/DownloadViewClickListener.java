/*
 * Maps a view click to one of nineteen static click handlers on DownloadMainFragment by the code
 * given at construction, passing along the fragment and the clicked view.
 */
package app.download.handlers;

import android.view.View;

import com.calsabex.allvideodownloader.fragments.DownloadMainFragment;

public final class DownloadViewClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 17 select the handler with the same number, and any other code selects
     * onViewClick18.
     */
    public final int action;
    /**
     * Held for the listener's whole life, so a listener kept after the fragment's view is gone
     * still calls its handler with this instance.
     */
    public final DownloadMainFragment fragment;

    public DownloadViewClickListener(DownloadMainFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Does no work itself beyond the dispatch, so all behaviour and any state changes live in the
     * called handler.
     */
    @Override
    public final void onClick(View view) {
        // break ends each case the same way a return would, since nothing follows the switch.
        switch (this.action) {
            default: {
                // Default is listed first but taken only when no case matches; for example, code
                // 18 and code -3 both land here.
                DownloadMainFragment.onViewClick18(this.fragment, view);
                break;
            }
            case 0: {
                DownloadMainFragment.onViewClick0(this.fragment, view);
                break;
            }
            case 1: {
                DownloadMainFragment.onViewClick1(this.fragment, view);
                break;
            }
            case 2: {
                DownloadMainFragment.onViewClick2(this.fragment, view);
                break;
            }
            case 3: {
                DownloadMainFragment.onViewClick3(this.fragment, view);
                break;
            }
            case 4: {
                DownloadMainFragment.onViewClick4(this.fragment, view);
                break;
            }
            case 5: {
                DownloadMainFragment.onViewClick5(this.fragment, view);
                break;
            }
            case 6: {
                DownloadMainFragment.onViewClick6(this.fragment, view);
                break;
            }
            case 7: {
                DownloadMainFragment.onViewClick7(this.fragment, view);
                break;
            }
            case 8: {
                DownloadMainFragment.onViewClick8(this.fragment, view);
                break;
            }
            case 9: {
                DownloadMainFragment.onViewClick9(this.fragment, view);
                break;
            }
            case 10: {
                DownloadMainFragment.onViewClick10(this.fragment, view);
                break;
            }
            case 11: {
                DownloadMainFragment.onViewClick11(this.fragment, view);
                break;
            }
            case 12: {
                DownloadMainFragment.onViewClick12(this.fragment, view);
                break;
            }
            case 13: {
                DownloadMainFragment.onViewClick13(this.fragment, view);
                break;
            }
            case 14: {
                DownloadMainFragment.onViewClick14(this.fragment, view);
                break;
            }
            case 15: {
                DownloadMainFragment.onViewClick15(this.fragment, view);
                break;
            }
            case 16: {
                DownloadMainFragment.onViewClick16(this.fragment, view);
                break;
            }
            case 17: {
                // The last case needs no break because the switch ends right after it.
                DownloadMainFragment.onViewClick17(this.fragment, view);
            }
        }
    }
}

/*
 * Runs the detail page's picture gallery as a back-and-forth slideshow. Every three seconds it
 * moves one picture in the current direction, and it reverses direction at either end. The
 * direction flag and the user-scrolled flag live on the page and are read and written through its
 * static accessors. The loop has no exit of its own, so it ends only through an interrupt of the
 * thread running it.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable
{

    public AutoScrollRunnable(final WeShopDetailPageView pageView)
    {
        this.pageView = pageView;
    }

    @Override
    public final void run()
    {
        // Loops once every 3 seconds until the thread is interrupted, which the page does when its
        // screen goes away.
        do
        {
            try
            {
                Thread.sleep(3000L);
            }
            catch (final InterruptedException e)
            {
                return;
            }
            final int position = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
            // Resets the page's user-scrolled flag on every automatic step, before the gallery
            // moves.
            WeShopDetailPageView.setUserScrolled(this.pageView, false);
            if (WeShopDetailPageView.isScrollingBackward(this.pageView))
            {
                WeShopDetailPageView.getGallery(this.pageView).scrollToPrevious();
                // The position was read before scrolling, so the direction flips on the tick that
                // starts at index 0. That is one tick after the gallery first reaches it.
                if (position <= 0)
                {
                    WeShopDetailPageView.setScrollingBackward(this.pageView, !WeShopDetailPageView.isScrollingBackward(this.pageView));
                }
            }
            else
            {
                WeShopDetailPageView.getGallery(this.pageView).scrollToNext();
                // The same check at the far end: with 5 pictures the flip happens on the tick that
                // starts at position 4 (size - 1).
                if (position >= WeShopDetailPageView.getItemDetail(this.pageView).goods.pictures.size() - 1)
                {
                    WeShopDetailPageView.setScrollingBackward(this.pageView, !WeShopDetailPageView.isScrollingBackward(this.pageView));
                }
            }
        }
        while (true);
    }

    private WeShopDetailPageView pageView;
}

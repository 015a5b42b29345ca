/*
 * Keeps the evaluation screen's remaining-characters label up to date with the input, counted
 * against 140 characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopEvaluationView;

public final class RemainingCharsWatcher implements TextWatcher
{

    public RemainingCharsWatcher(final WeShopEvaluationView view)
    {
        this.view = view;
    }

    @Override
    public final void afterTextChanged(final Editable s)
    {
        // Goes negative once the text passes 140; for example, 150 characters gives -10. The
        // number replaces every '#' in the remaining_chars string.
        final int remainingChars = 140 - s.length();
        WeShopEvaluationView.getRemainingText(this.view).setText(WeShopEvaluationView.getActivity(this.view).getString(R.string.remaining_chars).replace("#", String.valueOf(remainingChars)));
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {

    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {

    }

    private WeShopEvaluationView view;
}

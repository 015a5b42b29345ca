package unnamed;

import android.view.View;

/**
 * A tap on a person row: the row takes it, so the list does nothing with it.
 */
final class PersonItemClickListener implements View.OnClickListener {
    PersonItemClickListener(PersonDetailAdapter adapter, PersonInfo info) {
    }

    public final void onClick(View view) {
    }
}

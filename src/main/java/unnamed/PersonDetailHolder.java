/*
 * Holds the views of one person row so they are looked up once. The constructor keeps neither
 * argument, and every field starts null until set.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of a person row.
 */
final class PersonDetailHolder {
    ImageView avatar;
    ImageView image;
    ImageView questPic;
    TextView name;
    TextView desc;
    TextView questTitle;
    TextView questDesc;
    TextView moment;
    TextView questType;
    TextView questId;
    RelativeLayout questLayout;

    PersonDetailHolder(PersonDetailAdapter adapter, byte unused) {
    }
}

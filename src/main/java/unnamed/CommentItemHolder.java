/*
 * Groups the image and text views of one item in the goods comment list into package-private
 * fields, with no logic of its own. The constructor takes the comment list view but neither stores
 * nor uses it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.view.WeShopCommentListView;

/*
 * 宝贝评论Item视图
 */
public final class CommentItemHolder {

    ImageView avatar;
    ImageView badge;
    ImageView replyButton;
    TextView nickname;
    TextView time;
    TextView content;
    TextView approvalCount;
    LinearLayout approveLayout;
    TextView deleteButton;
    LayoutImageView imageView;

    CommentItemHolder(final WeShopCommentListView view) {}
}

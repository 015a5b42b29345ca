package cn.zhui.client2316424;

/**
 * The item's album: the pictures of "piclist".
 */
public class AlbumActivity extends BaseActivity {
}

package unnamed;

/** The screens' base under the name that the unnamed package uses: see the common BaseActivity. */
public abstract class BaseActivity extends com.torvodor.app.ui.common.BaseActivity {
}

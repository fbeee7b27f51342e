/*
 * Prepares the title, subtitle and subtext of one agreement's terms sheet, and handles accept and
 * the reject statement. The constructor picks the title and fills every text. accept stores the
 * acceptance and closes the screen through rejectAction. showRejectStatement posts a dialog event.
 */
package unnamed;

import android.content.Context;

import com.freestylelibre.app.cl.R;
import com.torvodor.app.core.App;

/** The terms bottom sheet's content for one agreement, and what accept and reject do. */
public class TermsViewModel extends BaseViewModel {
    public final Context context;
    public final AgreementType type;
    public final Boolean isUpdate;
    public final ObservableText<String> title = new ObservableText<>();
    /**
     * The same object as title, so setting either one updates both.
     */
    public final ObservableText<String> screenTitle = title;
    public final ObservableText<Boolean> subtitleVisible = new ObservableText<>();
    public final ObservableText<String> subtitle = new ObservableText<>();
    public final ObservableText<String> subtext = new ObservableText<>();
    public final Runnable rejectAction = new TermsViewModelAction(1, this);

    public TermsViewModel(Context context, AgreementType type, boolean isUpdate) {
        this.context = context;
        this.type = type;
        this.isUpdate = isUpdate;
        // If this is not an update, the type's own title is used. An update of TERMS_OF_USE gets
        // its update title, and an update of any other type gets the privacy notice update title.
        int titleRes = !isUpdate ? type.titleRes
                : type == AgreementType.TERMS_OF_USE ? R.string.termsOfUseUpdateTitle : R.string.privacyNoticeUpdateTitle;
        title.setValue(context.getString(titleRes));
        setSubtitle(context.getString(isUpdate ? R.string.agreementUpdatedSubtitle : R.string.agreementSubtitle));
        subtext.setValue(context.getString(R.string.agreementSubtext));
    }

    public void setSubtitle(String text) {
        subtitle.setValue(text);
        // Null or empty text hides the subtitle.
        subtitleVisible.setValue(text != null && !text.isEmpty());
    }

    public void accept() {
        App.agreementRepository.accept(type);
        // rejectAction is kind 1, which only finishes the screen, so accepting keeps the session.
        rejectAction.run();
    }

    public void showRejectStatement(Runnable action, int statementRes) {
        event.setValue(new DialogEvent(statementRes, action));
    }
}

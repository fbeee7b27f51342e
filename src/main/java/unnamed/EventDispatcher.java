/*
 * Bundles several small callbacks behind one class: each method casts target to what it needs, and
 * in accept, apply and run, kind picks the behaviour. Kinds a switch does not list take its
 * default branch, so a kind must be valid for every method it is called through.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.ResultFilter;
import com.torvodor.app.ui.common.DataMigrationActivity;
import com.torvodor.app.ui.help.EventLogActivity;
import com.torvodor.app.ui.settings.accountoptions.DeleteAccountFragment;
import com.torvodor.app.ui.widget.LoadingLayout;

import io.reactivex.rxjava3.functions.Consumer;

public final class EventDispatcher implements MapFunction, Events.Listener, RunAction, CallbackTask, EmitterSource, Consumer<Object>,
        ValueProvider {

    public final int kind;
    public final Object target;


    public EventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void confirmSuccess(EventStream.Emitter emitter) {
        final SettingsStore manager = (SettingsStore) this.target;
        manager.confirmedSetting.set(Boolean.TRUE);
        emitter.next(Boolean.TRUE);
        emitter.complete();
    }


    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                final DataMigrationActivity.MigrationServiceConnection connection =
                        (DataMigrationActivity.MigrationServiceConnection) this.target;
                connection.activity.startMigration();
                break;
            case 1:
                final EventLogActivity activity = (EventLogActivity) this.target;
                final Throwable e = (Throwable) o;
                final ServiceError.Code errorId = ServiceError.Code.SYS_UNEXPECTED;
                // The thrown error is not inspected; the bar always shows the generic
                // unexpected-error text, and the shown bar is kept on the activity.
                activity.errorBar = MessageBars.make(activity, 0, ServiceErrorTexts.message(errorId, false), 0, Callbacks.NONE).show();
                break;
            case 2:
                final TextView tv = (TextView) this.target;
                tv.setText((String) o);
                break;
            default:
                // Any kind other than 0, 1 and 2 treats the target as a chart fragment and the
                // value as an error, logging it and switching the loading layout to its error
                // state.
                final PeriodChartFragment vm = (PeriodChartFragment) this.target;
                final Throwable error = (Throwable) o;
                AppLogger.error(error, "Error updating chart");
                vm.setLoadingState(LoadingLayout.State.ERROR);
        }
    }


    @Override
    public final Object apply(Object _v) {
        switch (kind) {
            case 0:
                final ActionQueue actionQueue = (ActionQueue) _v;
                // Pushes the target string onto the queue; the break then reaches the final return
                // null.
                actionQueue.push(((String) this.target));
                break;
            case 3:
                final ServingSizeFragment self = (ServingSizeFragment) this.target;
                return self.getString(com.freestylelibre.app.cl.R.string.serving_size_in_grams, (Float) _v);
            case 5:
                final Context context = (Context) this.target;
                return context.getString(((LabeledOption) _v).labelResId);
            case 7:
                final SensorDataManager manager = (SensorDataManager) this.target;
                final ChartRequest request = (ChartRequest) _v;
                // Asks for readings at the request's reference time, with a count of 1.
                return manager.getReadingsAt(request.getReferenceTime(), request.getTimestampType(), 1, ResultFilter.ONLY_SELECTED);
            default:
                // Kinds not listed above, including 1 and 2, land here and must target a
                // NotesChartFragment. The load is scheduled on the background scheduler,
                // transformed, and delivered on the main thread.
                final NotesChartFragment fragment = (NotesChartFragment) this.target;
                final ChartRequest parameters = (ChartRequest) _v;
                return ChartQueries.load(fragment.glucoseRepository, fragment.noteRepository, parameters,
                        DataKind.HISTORIC_REALTIME_AND_NOTES, TimeMode.LOCAL)
                        .runOn(WorkSchedulers.background)
                        .transform(new ChartMappers(2))
                        .deliverOn(MainThread.scheduler);
        }
        return null;
    }


    @Override
    public final void showPasswordError(Object o) {
        DeleteAccountFragment deleteAccountFragment = (DeleteAccountFragment) this.target;
        // The value must be a non-null Boolean, since unboxing null throws; true shows the
        // invalid-password message, and false clears the error by setting it to null.
        Boolean isInvalid = (Boolean) o;
        if (isInvalid) {
            ((DeleteAccountBinding) deleteAccountFragment.getBinding()).passwordLayout.setError(deleteAccountFragment.getString(com.freestylelibre.app.cl.R.string.invalidPasswordErrorMessage));
        } else {
            ((DeleteAccountBinding) deleteAccountFragment.getBinding()).passwordLayout.setError(null);
        }
    }


    @Override
    public final void run() {
        switch (kind) {
            case 2:
                final DataMigrationActivity.MigrationServiceConnection connection =
                        (DataMigrationActivity.MigrationServiceConnection) this.target;
                // Unbinds the connection from the activity it belongs to.
                connection.activity.unbindService(connection);
                break;
            default:
                final PeriodChartFragment vm = (PeriodChartFragment) this.target;
                // Every kind other than 2 posts true to the fragment's refresh requests.
                vm.refreshRequests.post(Boolean.TRUE);
        }
    }


    @Override
    public final Object get() {
        // Delegates to the factory on each call, so each get returns whatever create produces.
        return ((ValueFactory) this.target).create();
    }
}

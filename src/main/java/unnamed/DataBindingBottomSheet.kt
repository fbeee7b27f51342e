/*
 * Base bottom sheet that a subclass completes with a layout id and an optional view model. On view
 * creation it binds the view model, inflates the layout through data binding and puts the view
 * model into the binding. It then lets the subclass set up its views and flushes the bindings
 * before returning the root. Subclasses cannot override onCreate or onCreateView, so this sequence
 * always runs.
 */
package unnamed

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.freestylelibre.app.cl.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class DataBindingBottomSheet<DataBinding : ViewDataBinding, ViewModel : BaseViewModel> :
    BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataBinding: DataBinding
    private val viewModelBinder by lazy { ViewModelBinder() }

    /**
     * Returns 0 when the fragment has no activity, because the metrics object is then never
     * filled.
     */
    fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (activity)?.windowManager?.defaultDisplay.let { display ->
            display?.getMetrics(displayMetrics)
        }
        return displayMetrics.heightPixels
    }

    fun getDataBinding() = dataBinding

    open fun setupViews() {}
    abstract fun getLayoutId(): Int
    abstract fun getViewModel(): ViewModel?

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        setStyle(DEFAULT_STYLE, R.style.AppBottomSheetAgreementDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // getViewModel is called several times during one view creation, so it should return the
        // same instance each time.
        if (getViewModel() != null) {
            viewModelBinder.bind(requireActivity(), childFragmentManager, getViewModel(), this, viewLifecycleOwner)
        }

        dataBinding = DataBindingUtil.inflate(
            inflater, getLayoutId(), container, false
        )

        with(getDataBinding()) {

            lifecycleOwner = this@DataBindingBottomSheet.viewLifecycleOwner
            // 31 is the binding variable id of the view model
            setVariable(31, getViewModel())

            setupViews()

            getViewModel()?.event?.observe(this@DataBindingBottomSheet.viewLifecycleOwner) { }

            // Applies pending expressions now, so the returned view already shows the bound
            // values.
            executePendingBindings()
        }

        return getDataBinding().root
    }
}

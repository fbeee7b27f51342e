/*
 * Shows the mapped lines with their unit on the presenter's view, then passes on only the lines,
 * so later steps no longer see the unit.
 */
package unnamed;

/** Kind 1 shows mapped lines on the presenter's chart and hands them on. */
public final class ChartUpdateMapper implements MapFunction {
    public final NotesChartPresenter presenter;

    public ChartUpdateMapper(NotesChartPresenter presenter, int kind) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object value) {
        ValuePair<ChartLines, GlucoseUnit> lines = (ValuePair<ChartLines, GlucoseUnit>) value;
        presenter.view.showSeries(lines.first, lines.second);
        return lines.first;
    }
}

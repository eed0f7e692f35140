// Stand-in for io.github.boguszpawlowski.composecalendar (1.x DynamicSelectionState), which no registry here serves:
// the selected dates of a calendar (single-date mode), as Compose state; a change goes through
// confirmSelectionChange, which may refuse it. Written in Java so that Kotlin callers can both assign the
// selection property and call setSelection.
package io.github.boguszpawlowski.composecalendar.selection;

import androidx.annotation.NonNull;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class DynamicSelectionState {
    private final Function1<? super List<LocalDate>, Boolean> confirmSelectionChange;
    private final MutableState<List<LocalDate>> selection;

    public DynamicSelectionState(Function1<? super List<LocalDate>, Boolean> confirmSelectionChange,
                                 List<LocalDate> selection) {
        this.confirmSelectionChange = confirmSelectionChange;
        this.selection = SnapshotStateKt.mutableStateOf(selection, SnapshotStateKt.structuralEqualityPolicy());
    }

    @NonNull
    public List<LocalDate> getSelection() {
        return selection.getValue();
    }

    public void setSelection(@NonNull List<LocalDate> selection) {
        if (!selection.equals(this.selection.getValue()) && confirmSelectionChange.invoke(selection)) {
            this.selection.setValue(selection);
        }
    }

    public boolean isDateSelected(@NonNull LocalDate date) {
        return getSelection().contains(date);
    }

    /**
     * Always a single-date toggle here, where the library's version follows its selection mode,
     * which can also be none, multiple or a period.
     */
    public void onDateSelected(@NonNull LocalDate date) {
        setSelection(isDateSelected(date) ? Collections.<LocalDate>emptyList() : Collections.singletonList(date));
    }
}

package co.dalverix.done.architecture.ui;

/**
 * Progress feedback for a long reminder operation.
 */
public interface ReminderView {

    void showLoading();

    /**
     * The percentage is expected to fall between 0 and 100.
     */
    void showProgress(int percentage);

    void hideLoading();
}

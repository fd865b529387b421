/*
 * Repeating tick that moves the progress bar's active dot one step, reverses direction at either
 * end, redraws, then reposts itself after 300 ms.
 */
package mikey.jarviseffect.jarvisphotoeditor;

class DotsAnimator implements Runnable {

    final DotsProgressBar progressBar;
    
    DotsAnimator(DotsProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {

        this.progressBar.activeIndex += this.progressBar.step;
        // Bounce the active dot back and forth between the ends
        if (this.progressBar.activeIndex < 0) {
            this.progressBar.activeIndex = 1;
            this.progressBar.step = 1;
        } else if (this.progressBar.activeIndex > this.progressBar.dotsCount - 1) {
            // With fewer than two dots there is no second-to-last index, so it restarts at 0
            // moving forward; with 5 dots, index 5 becomes 3 with step -1.
            if (this.progressBar.dotsCount - 2 >= 0) {
                this.progressBar.activeIndex = this.progressBar.dotsCount - 2;
                this.progressBar.step = -1;
            } else {
                this.progressBar.activeIndex = 0;
                this.progressBar.step = 1;
            }
        }

        this.progressBar.invalidate();
        // Reposting tickRunnable keeps the animation going until it is removed from the handler.
        this.progressBar.handler.postDelayed(this.progressBar.tickRunnable, 300L);
    }
}

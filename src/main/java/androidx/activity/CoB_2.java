package androidx.activity;

public final class CoB_2 implements aux_2 {
    public final cOC_2 cOPde;
    public final CoYr4_2 CoYr4;

    public CoB_2(cOC_2 queue, CoYr4_2 task) {
        this.cOPde = queue;
        this.CoYr4 = task;
    }

    @Override
    public final void cancel() {
        // Unlinks from the queue and the task first; reset and refresh happen only when NJT() is
        // true.
        this.cOPde.Ahx.remove(this.CoYr4);
        this.CoYr4.Ahx.remove(this);
        if (com.bumptech.glide.YJKfr_2.NJT()) {
            this.CoYr4.ahx = null;
            this.cOPde.ahx();
        }
    }
}

package rm.com.audiowave;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int animateExpansion = 2130968625;
        public static final int chunkHeight = 2130968755;
        public static final int chunkRadius = 2130968756;
        public static final int chunkSpacing = 2130968757;
        public static final int chunkWidth = 2130968758;
        public static final int minChunkHeight = 2130969207;
        public static final int progress = 2130969299;
        public static final int touchable = 2130969525;
        public static final int waveColor = 2130969559;

        private attr() {
        }
    }

    public static final class styleable {
        public static final int[] AudioWaveView = new int[]{attr.animateExpansion, attr.chunkHeight, attr.chunkRadius, attr.chunkSpacing, attr.chunkWidth, attr.minChunkHeight, attr.progress, attr.touchable, attr.waveColor};
        public static final int AudioWaveView_animateExpansion = 0;
        public static final int AudioWaveView_chunkHeight = 1;
        public static final int AudioWaveView_chunkRadius = 2;
        public static final int AudioWaveView_chunkSpacing = 3;
        public static final int AudioWaveView_chunkWidth = 4;
        public static final int AudioWaveView_minChunkHeight = 5;
        public static final int AudioWaveView_progress = 6;
        public static final int AudioWaveView_touchable = 7;
        public static final int AudioWaveView_waveColor = 8;

        private styleable() {
        }
    }
}

/*
 * Draws one numbered-notation cell as a View. The cell is either a note with its optional grace
 * note, dots, sharp, dashes, underlines and up to four lyric rows, or, for a bar-line part, one of
 * several bar-line shapes plus an optional label. setData stores the JpEditBean.Note and requests
 * a redraw. onDraw lays out every element from the fixed baseline yfPos and the horizontal shift
 * leftPx, and records hit rectangles for the note and the grace note as it goes. onTouchEvent
 * tests a press against those rectangles, so clicks only register after at least one draw has run.
 */
package com.drarotix.jianpuzhizuo.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drarotix.jianpuzhizuo.bean.JpEditBean;
import com.drarotix.jianpuzhizuo.constant.Constant;
import com.drarotix.jianpuzhizuo.manager.BaseApplication;
import com.drarotix.jianpuzhizuo.utils.ScreenSizeUtils;
import com.drarotix.jianpuzhizuo.utils.SharedPreferencesUtils;
import com.drarotix.jianpuzhizuo.utils.SystemUtil;
import com.drarotix.jianpuzhizuo.utils.TypefaceUtils;

/**
 * 自定义视图：自定义简谱
 */
public class CustomNoteView extends View {

    /**
     * Shared by almost every helper; text size, typeface and color persist between calls, so the
     * call order in onDraw decides what each measureText returns.
     */
    private Paint paint;
    /**
     * Cell being drawn; onDraw draws nothing while it is null.
     */
    private JpEditBean.Note note;
    /**
     * Horizontal shift of the main note and its marks: 40 when the note has grace-note text, else
     * 0, recomputed at the start of each note draw.
     */
    private int leftPx = 0;
    /** 音符基线的纵坐标，所有绘制元素都以此为参考 */
    private int yfPos = 110;
    /** 外部传入的文字宽度 */
    private float realTextWidth = 45;
    /**
     * Used only for the grace note and its sharp, so their size 40 and 35 settings stay apart from
     * the main paint.
     */
    private Paint yyPaint;
    /** 音符的坐标范围 */
    private Rect myfRealBounds;
    /** 译音的坐标范围 */
    private Rect myyBounds;
    /** 音符的坐标范围（显示范围） */
    private Rect myfBounds;
    /**
     * May be null; a press that hits a rectangle is still consumed when no listener is set.
     */
    private OnNoteClickListener noteClickListener;
    /**
     * Needed for the dp-to-px conversions in underline and label placement.
     */
    private Context mContext;

    public CustomNoteView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public CustomNoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    /**
     * Both constructors end here; only the fill style is preset, and every other paint property is
     * set during drawing.
     */
    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        yyPaint = new Paint();
        yyPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 外面设置的确认接口，将在点击音符 或者 译音 处调用
     *
     * @param noteClickListener 自定义简谱点击接口
     */
    public void setNoteClickListener(OnNoteClickListener noteClickListener) {
        this.noteClickListener = noteClickListener;
    }

    /**
     * Reads getTextWidth at once, so a null argument throws; invalidate schedules onDraw, which
     * rebuilds the hit rectangles.
     */
    public void setData(JpEditBean.Note data) {
        this.note = data;
        this.realTextWidth = note.getTextWidth();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the press is handled: returning true on ACTION_DOWN claims the gesture, and the
        // listener fires immediately rather than on release. The note rectangle is tested first,
        // so in the 5 px where it overlaps the grace-note area the note wins. The text checks keep
        // a rectangle left from an earlier note from reporting clicks the current note cannot
        // have.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //判断触摸的点是否在文字的bound之内
            if (myfRealBounds != null
                    && !TextUtils.isEmpty(note.getLineText())
                    && myfRealBounds.contains((int) event.getX(), (int) event.getY())) {
                SystemUtil.print("33333333333333点击了音符");
                if (noteClickListener != null) {
                    noteClickListener.onYfClick();
                }
                return true;
            } else if (myyBounds != null
                    && !TextUtils.isEmpty(note.getAppoggiaturaText())
                    && myyBounds.contains((int) event.getX(), (int) event.getY())) {
                SystemUtil.print("33333333333333333333点击了译音");
                if (noteClickListener != null) {
                    noteClickListener.onYyClick();
                }
                return true;
            }
        }
        // Misses and all non-press events fall back to default View handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //按字号设置缩放画布
        if (Constant.textScale) {
            // Level 2 is used when the preference is missing. Scaling is about the origin, so at
            // level 4 the baseline at 110 lands at 165 px, and level 1 scales 0.9 across but 0.96
            // down. Values outside 0 to 5 leave the canvas unscaled; the hit rectangles are always
            // stored in unscaled coordinates.
            int fontSize = SharedPreferencesUtils.getIntData(BaseApplication.getContext(), "font_size", 2);
            SystemUtil.print("zzzzzzzzzzfontSize:" + fontSize);
            // 字号级别 0~5，2 为默认（不缩放）
            if (fontSize == 0) {
                canvas.scale(0.8f, 0.8f);
            } else if (fontSize == 1) {
                canvas.scale(0.9f, 0.96f);
            } else if (fontSize == 2) {
                canvas.scale(1f, 1f);
            } else if (fontSize == 3) {
                canvas.scale(1.2f, 1.2f);
            } else if (fontSize == 4) {
                canvas.scale(1.5f, 1.5f);
            } else if (fontSize == 5) {
                canvas.scale(2.0f, 2.0f);
            }
        }

        if (note != null) {
            if (!note.isPart()) {
                // The bound and background are measured from leftPx, so it is set for this note
                // first: 40 px with a grace note, else 0.
                leftPx = TextUtils.isEmpty(note.getAppoggiaturaText()) ? 0 : 40;
                // setYfBound sets the size-60 bold font that setYfbg measures with, and the
                // background is painted before any text so it sits beneath the note.
                setYfBound();
                setYfbg(canvas);
                //是否有译音
                if (TextUtils.isEmpty(note.getAppoggiaturaText())) {
                    leftPx = 0;
                } else {
                    if (note.isAppoggiaturaShowHalf()) {
                        this.leftPx = 40;
                        setYyHalf(canvas);
                    } else {
                        this.leftPx = 40;
                    }
                    // The grace note is drawn near x 40 without leftPx, while the main note moves
                    // 40 px right to make room for it.
                    setYyYf(canvas);
                    if (note.getAppoggiaturaTop() > 0) {
                        setYyTopFloat(canvas, note.getAppoggiaturaTop());
                    }
                    if (note.getAppoggiaturaBottom() > 0) {
                        setYyBottomFloat(canvas, note.getAppoggiaturaBottom());
                    }
                    // Computed after the grace-note dot helpers, so its width uses whatever size
                    // and typeface the shared paint holds at this point.
                    setYyBound();
                }

                if (note.getTopDian() > 0) {
                    setTopFloat(canvas, note.getTopDian());
                }
                if (note.isShowHalf()) {
                    setYfHalf(canvas);
                }
                setYf(canvas, note.getLineText());
                if (note.getBottomDian() > 0) {
                    setBottomFloat(canvas, note.getBottomDian());
                }
                if (note.getRightDian() > 0) {
                    setFloat(canvas);
                }
                if (note.getRightLineCount() > 0) {
                    setLine(canvas, note.getRightLineCount());
                }
                if (note.getUnderLine() > 0) {
                    setUnderLine(canvas, note.getUnderLine());
                }
                //四行歌词绘制
                if (!TextUtils.isEmpty(note.getText())) {
                    // Lyric rows sit at y 200, 270, 340 and 410 for yfPos 110; an empty row leaves
                    // a gap rather than moving later rows up.
                    setFirstGc(canvas);
                }
                if (!TextUtils.isEmpty(note.getText1())) {
                    setSecondGc(canvas);
                }
                if (!TextUtils.isEmpty(note.getText2())) {
                    setThirdGc(canvas);
                }
                if (!TextUtils.isEmpty(note.getText3())) {
                    setFourGc(canvas);
                }
            } else {
                String part = note.getPartText();
                SystemUtil.print("mmmmmmmmmmmmmmmmpart:" + part);
                //根据小节线类型绘制
                if (TextUtils.isEmpty(part)) {
                    setSingleX(canvas);
                } else if (part.equals("xx")) {
                    setDoubleX(canvas);
                } else if (part.equals("dxcxd")) {
                    setSingleDXCXD(canvas);
                } else if (part.equals("cxd")) {
                    setSingleCXD(canvas);
                } else if (part.equals("dxc")) {
                    setSingleDXC(canvas);
                } else if (part.equals("x")) {
                    setSingleX(canvas);
                } else if (part.equals("xc")) {
                    setSingleXC(canvas);
                } else if (part.equals("cx")) {
                    setSingleCX(canvas);
                }
                if (!TextUtils.isEmpty(note.getPartTxt())) {
                    setPartTxt(canvas);
                }
            }
        }
    }

    /**
     * 设置译音的边界
     */
    private void setYyBound() {
        // Spans from the left edge to where the main note's text starts, over the full height;
        // with leftPx 40 and a note text measuring 30 px, the area is x 0 to 65.
        float baseX = 40 - paint.measureText(note.getLineText()) / 2 + leftPx;
        myyBounds = new Rect(0, 0, (int) baseX, getHeight());
    }

    /**
     * 设置音符的边界
     */
    private void setYfBound() {
        // Measured with the size-60 bold font that setYf draws the note in.
        paint.setTextSize(60);
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getHyktFont(), Typeface.BOLD));
        float baseX = 40 - paint.measureText(note.getLineText()) / 2 + leftPx;
        // Runs from the note text's left edge to the right edge of the view.
        myfBounds = new Rect((int) baseX, 0, getWidth(), getHeight());
    }

    /**
     * 绘制音符的背景
     *
     * @param canvas 画布
     */
    private void setYfbg(Canvas canvas) {
        if (note.isSelected()) {
            // The unselected color has zero alpha, so nothing is visible, but the hit rectangle
            // below is recorded either way.
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.parseColor("#00CD5D5C"));
        }

        // Example: a note text measuring 34 px with no grace note gives baseX 40 - 17 - 5 = 18, so
        // the rectangle covers x 18 to 58 and y 50 to 120.
        float baseX = 40 - paint.measureText(note.getLineText()) / 2 + leftPx - 5;
        // myfRealBounds is the note's hit rectangle; it exists only after a non-bar-line note is
        // drawn. It is centred from the text width measured in setYfBound's font.
        myfRealBounds = new Rect((int) baseX, 50, (int) (baseX + 40), yfPos + 10);
        canvas.drawRect(myfRealBounds, paint);
    }

    /**
     * 绘制译音的顶部属性
     *
     * @param canvas 画布
     * @param count  个数
     */
    private void setYyTopFloat(Canvas canvas, int count) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // Dots are 7 px circles near x 40, placed without leftPx to line up with the grace note;
        // with yfPos 110 they stack upward from y 35 in 10 px steps.
        for (int i = 0; i < count; i++) {
            float baseY = yfPos - 75 - i * 10;
            canvas.drawArc(37, baseY, 44, baseY + 7, 0, 360, true, paint);
        }
    }

    /**
     * 绘制译音底部的属性
     *
     * @param canvas 画布
     * @param count  个数
     */
    private void setYyBottomFloat(Canvas canvas, int count) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        for (int i = 0; i < count; i++) {
            // Stacks downward from y 85 in 10 px steps, just under the grace note's baseline at
            // 80.
            float baseY = yfPos - 25 + i * 10;
            canvas.drawArc(37, baseY, 44, baseY + 7, 0, 360, true, paint);
        }
    }

    /**
     * 绘制译音的"#"标记
     *
     * @param canvas 画布
     */
    private void setYyHalf(Canvas canvas) {
        yyPaint.setColor(Color.BLACK);
        yyPaint.setTextSize(35);
        yyPaint.setStyle(Paint.Style.FILL);
        yyPaint.setTypeface(TypefaceUtils.getInstance().getHyktFont());
        String sharp = "#";
        // The sharp is placed 20 px left of a centre at x 40, on baseline y 70, above and left of
        // the grace note's baseline at 80.
        float baseX = 40 - yyPaint.measureText(sharp) / 2 - 20;
        float baseY = yfPos - 40;
        canvas.drawText(sharp, baseX, baseY, yyPaint);
    }

    /**
     * 绘制译音
     *
     * @param canvas 画布
     */
    private void setYyYf(Canvas canvas) {
        if (note.isAppoggiaturaSelected()) {
            yyPaint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            yyPaint.setColor(Color.BLACK);
        }
        yyPaint.setTextSize(40);
        yyPaint.setStyle(Paint.Style.FILL);
        yyPaint.setTypeface(TypefaceUtils.getInstance().getHyktFont());
        String yf = note.getAppoggiaturaText();
        // Centred on x 40 at size 40 with baseline yfPos - 30, so it is smaller and higher than
        // the main note.
        float baseX = 40 - yyPaint.measureText(yf) / 2;
        float baseY = yfPos - 30;
        canvas.drawText(yf, baseX, baseY, yyPaint);
    }

    /**
     * 绘制第一个歌词
     *
     * @param canvas 画布
     */
    private void setFirstGc(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(50);
        paint.setStyle(Paint.Style.FILL);
        // Centred on x 45 + leftPx, moved 15 px left when there is a grace note, then clamped to
        // 0. A 50 px lyric starts at 20 alone or at 45 with a grace note; a 120 px lyric gives -15
        // and starts at 0.
        float baseX = 45 - paint.measureText(note.getText()) / 2 + leftPx;
        if (!TextUtils.isEmpty(note.getAppoggiaturaText())) {
            baseX = baseX - 15;
        }
        if (baseX < 0) {
            baseX = 0;
        }
        float baseY = yfPos + 90;
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getWrhtFont(), Typeface.BOLD));
        canvas.drawText(note.getText(), baseX, baseY, paint);
        // Only the typeface is restored; the black color and size 50 stay on the shared paint.
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 绘制第二个歌词
     *
     * @param canvas 画布
     */
    private void setSecondGc(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(50);
        paint.setStyle(Paint.Style.FILL);
        // Same centring, shift and clamp as setFirstGc, one row lower.
        float baseX = 45 - paint.measureText(note.getText1()) / 2 + leftPx;
        if (!TextUtils.isEmpty(note.getAppoggiaturaText())) {
            baseX = baseX - 15;
        }
        if (baseX < 0) {
            baseX = 0;
        }
        float baseY = yfPos + 160;
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getWrhtFont(), Typeface.BOLD));
        canvas.drawText(note.getText1(), baseX, baseY, paint);
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 绘制第三个歌词
     *
     * @param canvas 画布
     */
    private void setThirdGc(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(50);
        paint.setStyle(Paint.Style.FILL);
        // Same rule as setFirstGc, third row.
        float baseX = 45 - paint.measureText(note.getText2()) / 2 + leftPx;
        if (!TextUtils.isEmpty(note.getAppoggiaturaText())) {
            baseX = baseX - 15;
        }
        if (baseX < 0) {
            baseX = 0;
        }
        float baseY = yfPos + 230;
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getWrhtFont(), Typeface.BOLD));
        canvas.drawText(note.getText2(), baseX, baseY, paint);
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 绘制第四个歌词
     *
     * @param canvas 画布
     */
    private void setFourGc(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(50);
        paint.setStyle(Paint.Style.FILL);
        // Same rule as setFirstGc, fourth row.
        float baseX = 45 - paint.measureText(note.getText3()) / 2 + leftPx;
        if (!TextUtils.isEmpty(note.getAppoggiaturaText())) {
            baseX = baseX - 15;
        }
        if (baseX < 0) {
            baseX = 0;
        }
        float baseY = yfPos + 300;
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getWrhtFont(), Typeface.BOLD));
        canvas.drawText(note.getText3(), baseX, baseY, paint);
        paint.setTypeface(Typeface.DEFAULT);
    }

    /**
     * 绘制两侧带冒号的小节线
     *
     * @param canvas 画布
     */
    private void setSingleDXCXD(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(70);
        // Integer half of the width, so 81 px gives 40. Draws a colon, a 4 px bar, an 8 px bar, a
        // 4 px bar and a second colon around that point, with bars spanning y 50 to 130.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawText(":", baseX - 42, baseY, paint);
        canvas.drawRect(baseX - 22, baseY - 60, baseX - 18, baseY + 20, paint);
        canvas.drawRect(baseX - 10, baseY - 60, baseX - 2, baseY + 20, paint);
        canvas.drawRect(baseX + 6, baseY - 60, baseX + 10, baseY + 20, paint);
        canvas.drawText(":", baseX + 10, baseY, paint);
    }

    private void setSingleCXD(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(70);
        // An 8 px bar, a 4 px bar, then a colon on the right: the right half of setSingleDXCXD's
        // shape.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawRect(baseX - 10, baseY - 60, baseX - 2, baseY + 20, paint);
        canvas.drawRect(baseX + 6, baseY - 60, baseX + 10, baseY + 20, paint);
        canvas.drawText(":", baseX + 10, baseY, paint);
    }

    private void setSingleDXC(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(70);
        // The mirror of setSingleCXD: a colon at half - 30, a 4 px bar, then an 8 px bar.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawText(":", baseX - 30, baseY, paint);
        canvas.drawRect(baseX - 10, baseY - 60, baseX - 6, baseY + 20, paint);
        canvas.drawRect(baseX + 2, baseY - 60, baseX + 10, baseY + 20, paint);
    }

    private void setSingleCX(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(40);
        // An 8 px bar then a 4 px bar, as in setSingleCXD without the colon; the text size is set
        // although no text is drawn.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawRect(baseX - 10, baseY - 60, baseX - 2, baseY + 20, paint);
        canvas.drawRect(baseX + 6, baseY - 60, baseX + 10, baseY + 20, paint);
    }

    /**
     * 绘制小节标记文字
     *
     * @param canvas 画布
     */
    private void setPartTxt(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(40);
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        // The one symbol compared here is placed at a quarter of the width plus 4 dp, and any
        // other label starts 3 dp from the left; both sit 60 px below the baseline.
        if (note.getPartTxt().equals("𝄋")) {
            canvas.drawText(note.getPartTxt(), baseX / 2f + ScreenSizeUtils.dpToPx(mContext, 4), baseY + 60, paint);
        } else {
            canvas.drawText(note.getPartTxt(), ScreenSizeUtils.dpToPx(mContext, 3), baseY + 60, paint);
        }
        paint.setTypeface(Typeface.DEFAULT);
    }

    private void setSingleXC(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(40);
        // A 4 px bar then an 8 px bar: the bars of setSingleDXC without its colon.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawRect(baseX - 10, baseY - 60, baseX - 6, baseY + 20, paint);
        canvas.drawRect(baseX + 2, baseY - 60, baseX + 10, baseY + 20, paint);
    }

    /**
     * 绘制双竖线的标记
     *
     * @param canvas 画布
     */
    private void setDoubleX(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(40);
        // Two 4 px bars with a 12 px gap, at half - 10 to half - 6 and at half + 6 to half + 10.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawRect(baseX - 10, baseY - 60, baseX - 6, baseY + 20, paint);
        canvas.drawRect(baseX + 6, baseY - 60, baseX + 10, baseY + 20, paint);
    }

    /**
     * 绘制单竖线的标记
     *
     * @param canvas 画布
     */
    private void setSingleX(Canvas canvas) {
        if (note.isSelected()) {
            paint.setColor(Color.parseColor("#CD5D5C"));
        } else {
            paint.setColor(Color.BLACK);
        }
        paint.setTextSize(40);
        // One 4 px bar centred on the integer half width, spanning y 50 to 130.
        float baseX = getWidth() / 2;
        float baseY = yfPos;
        canvas.drawRect(baseX - 2, baseY - 60, baseX + 2, baseY + 20, paint);
    }

    /**
     * 绘制常规类型的number的下划线
     *
     * @param canvas 画布
     * @param count  个数
     */
    private void setUnderLine(Canvas canvas, int count) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // Each index has its own status getter, so a count above 4 still draws at most four lines.
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                addUnderLineItem(canvas, note.getUnderStatus1(), i);
            } else if (i == 1) {
                addUnderLineItem(canvas, note.getUnderStatus2(), i);
            } else if (i == 2) {
                addUnderLineItem(canvas, note.getUnderStatus3(), i);
            } else if (i == 3) {
                addUnderLineItem(canvas, note.getUnderStatus4(), i);
            }
        }
    }

    /**
     * 绘制一条下划线，status 决定左右两端是否缩进或延伸到右侧之外
     */
    private void addUnderLineItem(Canvas canvas, int status, int index) {
        // Lines are 4 px thick at y 118, 124, 130 and 136 for indexes 0 to 3. Status 0 insets both
        // ends, 1 insets only the left end and runs 1000 px past the right edge, 2 runs from x 0
        // past the right edge, and 3 runs from x 0 to width - offset. Any other status draws
        // nothing. With a 10 px offset on a 100 px view, status 0 covers x 20 to 90.
        int offset = ScreenSizeUtils.dpToPx(mContext, 5);
        if (status == 0) {
            float width = getWidth() - offset;
            float yPos = yfPos + 8 + index * 6;
            canvas.drawRect(10 + offset, yPos, width, yPos + 4, paint);
        } else if (status == 1) {
            float width = getWidth() + 1000;
            float yPos = yfPos + 8 + index * 6;
            canvas.drawRect(10 + offset, yPos, width, yPos + 4, paint);
        } else if (status == 2) {
            float width = getWidth() + 1000;
            float yPos = yfPos + 8 + index * 6;
            canvas.drawRect(0, yPos, width, yPos + 4, paint);
        } else if (status == 3) {
            float width = getWidth() - offset;
            float yPos = yfPos + 8 + index * 6;
            canvas.drawRect(0, yPos, width, yPos + 4, paint);
        }
    }

    /**
     * 绘制常规类型的number右侧的横线
     *
     * @param canvas 画布
     * @param count  个数
     */
    private void setLine(Canvas canvas, int count) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // Measured at size 40 with the typeface setYf left on the paint. Dashes start one full
        // text width right of x 40, each step being a dash width plus 10 px: a 20 px text and a 40
        // px dash with leftPx 0 put them at 60, then 110.
        float textLen = paint.measureText(note.getLineText());
        float lineLen = paint.measureText("—");
        for (int i = 0; i < count; i++) {
            float baseX = 40 + textLen + 10 * i + i * lineLen + leftPx;
            float baseY = yfPos - 10;
            canvas.drawText("—", baseX, baseY, paint);
        }
    }

    /**
     * 绘制常规类型的number右侧的浮点
     *
     * @param canvas 画布
     */
    private void setFloat(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // A 10 px dot 5 px past x 40 plus the text width, spanning y 100 to 110.
        float baseX = 40 + paint.measureText(note.getLineText()) + 5 + leftPx;
        float baseY = yfPos - 10;
        canvas.drawArc(baseX, baseY, baseX + 10, baseY + 10, 0, 360, true, paint);
    }

    /**
     * 绘制常规类型的number下面的浮点
     *
     * @param canvas 画布
     * @param count  数量
     */
    private void setBottomFloat(Canvas canvas, int count) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        for (int i = 0; i < count; i++) {
            // 10 px dots at x 35 + leftPx, starting at y 130 and moving down 15 px each.
            float baseX = 35 + leftPx;
            float baseY = yfPos + 20 + i * 15;
            canvas.drawArc(baseX, baseY, baseX + 10, baseY + 10, 0, 360, true, paint);
        }
    }

    /**
     * 绘制常规类型的number上面的浮点
     *
     * @param canvas 画布
     * @param count  个数
     */
    private void setTopFloat(Canvas canvas, int count) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        for (int i = 0; i < count; i++) {
            float baseX = 37 + leftPx;
            // Starts at y 50 and rises 15 px per dot, so the first dot meets the top edge of the
            // note's background rectangle.
            float baseY = yfPos - 60 - i * 15;
            canvas.drawArc(baseX, baseY, baseX + 10, baseY + 10, 0, 360, true, paint);
        }
    }

    /**
     * 绘制音符的"#"标记
     *
     * @param canvas 画布
     */
    private void setYfHalf(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        // Measured at size 40 with the paint's current typeface, and this one width moves the
        // sharp both left and up: a 22 px width with leftPx 0 puts it at x -2 on baseline 88.
        float len = paint.measureText(note.getLineText());
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getHyktFont(), Typeface.BOLD));
        String sharp = "#";
        float baseX = 40 - len - 20 + leftPx;
        float baseY = yfPos - len;
        canvas.drawText(sharp, baseX, baseY, paint);
    }

    /**
     * 绘制音符yf
     *
     * @param canvas 画布
     * @param text   文本
     */
    private void setYf(Canvas canvas, String text) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(60);
        paint.setTypeface(Typeface.create(TypefaceUtils.getInstance().getHyktFont(), Typeface.BOLD));
        paint.setStyle(Paint.Style.FILL);
        // Centred on x 40 + leftPx at size 60 on baseline yfPos, with the same centring the hit
        // and background rectangles use.
        float baseX = 40 - paint.measureText(text) / 2 + leftPx;
        float baseY = yfPos;
        canvas.drawText(text, baseX, baseY, paint);
    }

    /**
     * Called from onTouchEvent on a press: onYfClick for the note rectangle, onYyClick for the
     * area left of it when a grace note exists.
     */
    public interface OnNoteClickListener {
        void onYfClick();

        void onYyClick();
    }
}

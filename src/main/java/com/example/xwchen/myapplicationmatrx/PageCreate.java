/*
 * Builds the views of one page from attribute lists and turns user input on those views into
 * pending commands. CreateViewPage reads each component type through its own ReadPicXml reader in
 * a fixed order. Each generate routine walks a flat list of name/value pairs, applying attributes
 * to a new view until a NAME_END/VALUE_END pair adds that view to the container. Picture buttons
 * keep their state in parallel 200-slot arrays indexed by build order; their touch listener
 * resolves commands from the stored list and calls SNC_Pic_Map_S, which updates pressed flags and
 * swaps images. Listeners hand results on by writing public fields such as CmdCode, CmdFlag,
 * NewAction, ActionComponent, paraX and paraY for other code to read, and a background thread
 * posts the command again while a repeatable button stays held.
 */
package com.example.xwchen.myapplicationmatrx;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi")
public class PageCreate {
    /**
     * One LayoutParams object is shared by every generate routine. Each Width or Height entry
     * writes into it and then hands it to the current view. The Form, Panel and vertical slider
     * handlers also set its gravity to CENTER.
     */
    WindowManager.LayoutParams Size_params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

    /**
     * Set to 1 when a touched picture button has a JumpPage value, and never set back to 0 in this
     * class. SNC_Pic_Map_S receives it to tell a page-jump press from an ordinary one.
     */
    public int JumpFlag;
    /**
     * Target page number taken from JumpPage with the text "Page" removed, e.g. "Page3" gives 3.
     * SubPanelName gets ChildPagePosition and is reset to empty on every press.
     */
    public int PageIndex;
    public String SubPanelName;

    /**
     * Type codes written to column 0 of Join_Mess and to ActionComponent, so readers can tell
     * which kind of view a row or an action came from.
     */
    public static final int TNONE = 0;
    public static final int TFORM = 1;
    public static final int TPANEL = 2;
    public static final int TLABEL = 3;
    public static final int TPICBUTTON = 4;
    public static final int TBUTTON = 5;
    public static final int TSWITCH = 6;
    public static final int TSIDER_H = 7;
    public static final int TSIDER_V = 8;
    public static final int TPICTRUE = 9;
    public static final int TMEDIA = 10;

    /**
     * NewAction holds TACTION_NONE when no command is waiting, and 1 when CmdCode, CmdFlag, paraX
     * and paraY hold a fresh one.
     */
    public static final int TACTION_NONE = 0;
    public static final int TMAPUPDATE = 8888;

    /**
     * Counts the views added so far by the current CreateViewPage call, and serves as the row
     * index into Join_Mess. It is set back to 0 at the start of every page.
     */
    public int SubViewNum=0;

    /**
     * 1 from a picture button's ACTION_DOWN until its ACTION_UP or ACTION_CANCEL. It is volatile
     * because the repeat thread polls it to know when to stop.
     */
    public volatile int OnPressDown=0;
    /**
     * Command number posted with the last action. CmdFlag is volatile because both the UI thread
     * and the repeat thread write it.
     */
    public int CmdCode;
    public volatile int CmdFlag;
    /**
     * Full tag, such as "Play_2", of the picture button that fired the latest touch event.
     * SNC_Pic_Map_S finds that button's slot by comparing this tag with Lock_Tag.
     */
    public String PrePressBtnTag=null;

    /**
     * Sized for 200 views per page. A page with more components would index past the end and throw
     * ArrayIndexOutOfBoundsException. Unlike Lock_Mess, the rows are not reallocated per page, so
     * rows past SubViewNum keep values from an earlier page.
     */
    public int[][] Join_Mess= new int[200][2];//1:类型；2：JoinNumber
    /**
     * Every per-button array here, Lock_Tag below included, is indexed by the PicCount value while
     * that button's attributes are read. So slot k belongs to the k-th picture button of the page,
     * counting from 0.
     */
    public int[][] Lock_Mess=new int[200][4];//0:SelfLock；
    //1:AutoClearVariable;2:GroupNo;3:VariableName在GroupNo下最多两个值eX1;eX2(对应为1;2)
    public String[] Lock_Tag=new String[200];
    /**
     * Per-slot pressed state: 1 shows the ImagePress picture and 0 the ImageBounce one.
     * PressFlagOld keeps the state last drawn, so SNC_Pic_Map_S reloads a bitmap only for slots
     * whose state changed.
     */
    public byte[] PressFlag = new byte[200];
    public byte[] PressFlagOld = new byte[200];
    /**
     * Image file names relative to imageDir, taken from ImagePress and ImageBounce. A null entry
     * means no image, and the redraw then leaves the current picture in place.
     */
    public String[] DownMap = new String[200];
    public String[] UpMap = new String[200];
    /**
     * Per-slot repeat interval in milliseconds from ContinuousInterval. ContinueIntevalTime is the
     * interval of the press now in progress, after SNC_Pic_Map_S adjusts it. It is volatile
     * because the repeat thread sleeps for it.
     */
    public int[] ContinueTime = new int[200];
    public volatile int ContinueIntevalTime;
    /**
     * Set to 1 by SNC_Pic_Map_S only when the press should start the repeat thread, and cleared at
     * the start of every call.
     */
    public int CanKeepPress=0;

    /**
     * Host and port, replaced when a Form component lists HostIP.
     */
    public String ipString="203.0.113.10";
    public int ipPort=3000;
    /**
     * Taken from the Form component's SN entry.
     */
    public String SN=null;
    /**
     * ActionComponent records the type code (TPICBUTTON, TSWITCH, TSIDER_H or TSIDER_V) of the
     * view that produced the pending action.
     */
    public volatile int NewAction=0;
    public int ActionComponent=0;
    /**
     * cmdDown and cmdUp come from CommandPress and CommandBounce when VariableName is eNone;
     * cmdValid is then 1. For eX1 and eX2 buttons cmdValid is 0, and the two commands are set to 0
     * if VariableValue is present.
     */
    public int cmdDown=0;
    public int cmdUp=0;
    public int cmdValid=0;
    public int GroupNO=0;
    /**
     * Length-prefixed byte buffers: index 0 holds the byte count and the data starts at index 1.
     * StrToArray is given length minus one, so at most 19 data bytes fit.
     */
    public byte[] paraX=new byte[20];
    public byte[] paraY=new byte[20];

    /**
     * SliderJoinNumber holds the last JoinNumber read from a slider list. The end-marker code
     * copies it into Join_Mess because the slider attribute handlers do not write Join_Mess
     * themselves.
     */
    public int SliderVertical=0;
    public int SliderJoinNumber=0;

    /**
     * Number of picture buttons finished so far on this page. While a button is being built it is
     * also that button's slot index, because it only rises at the button's end marker.
     */
    public int PicCount=0;

    /**
     * Page number appended to each Name to build a view tag, e.g. Name "Play" on page 2 gives the
     * tag "Play_2". The listeners strip it off again at the underscore.
     */
    public int TagPage=0;

    /**
     * Container given to CreateViewPage. Every view of the page is added to it, and SNC_Pic_Map_S
     * looks picture buttons up in it by tag.
     */
    ViewGroup viewgroup;
    /**
     * One reader per component type. Each reader's path is set to pageDir right before its GetXml
     * call. The touch, toggle and slider listeners later call getValueFromName on the list a
     * reader returned, so these readers and lists must stay alive after the page is built.
     */
    ReadPicXml FormXml=new ReadPicXml();
    ReadPicXml PanelXml=new ReadPicXml();
    ReadPicXml LabelXml=new ReadPicXml();
    ReadPicXml PicButtonXml=new ReadPicXml();
    ReadPicXml ButtonXml   =new ReadPicXml();
    ReadPicXml ToggleButtonXml  =new ReadPicXml();

    ReadPicXml MediaSliderXml=new ReadPicXml();
    ReadPicXml PictureBoxXml=new ReadPicXml();
    ReadPicXml MediaXml=new ReadPicXml();

    /**
     * imageDir is prefixed to every image file name before decoding. pageDir is handed to each
     * reader as its path.
     */
    String imageDir="";
    String AudioDir="";
    String pageDir="";

    /**
     * Flat lists of alternating attribute names and values per component type, kept so listeners
     * can look up attributes such as CommandPress by component name when an event arrives.
     */
    List<String> TFormCom;
    List<String> TPanelCom;
    List<String> TLabelCom;
    List<String> TPicButtonCom;
    List<String> TButtonCom;
    List<String> ToggleButtonCom;
    List<String> TMediaSliderCom;

    List<String> TPictureBoxCom;
    List<String> TMediaCom;
    private SoundPool soundpool;

    /**
     * Resets the page counters, then builds the components type by type and returns the same
     * container it was given. Views are added in this order: Form, Panel, sliders, labels, picture
     * buttons, toggles, picture boxes, media. A ViewGroup draws children in the order they were
     * added, so the Form's background image ends up behind everything else. Join_Mess rows follow
     * the same order.
     */
    public ViewGroup CreateViewPage(ViewGroup pageview,int page)
    {
        SubViewNum = 0;
        viewgroup = pageview;
        TagPage=page;
        FormXml.path = pageDir;
        // The Form list is read with the name "Form", while the other types use names starting
        // with "T".
        TFormCom = FormXml.GetXml(page,"Form");
        generateFormList(TFormCom);

        PanelXml.path = pageDir;
        TPanelCom = PanelXml.GetXml(page,"TPanel");
        generatePanelList(TPanelCom);

        // With SliderJoinNumber reset here, a first slider on the page that has no JoinNumber gets
        // 0 in Join_Mess rather than a number left over from the previous page.
        SliderVertical=0;
        SliderJoinNumber=0;
        MediaSliderXml.path = pageDir;
        TMediaSliderCom = MediaSliderXml.GetXml(page,"TMediaSlider");
        generateMediaSliderList(TMediaSliderCom);

        LabelXml.path = pageDir;
        TLabelCom = LabelXml.GetXml(page,"TLabel");
        generateLabelList(TLabelCom);

        // PicCount is reset for each page, so button state slots are reused; their flags, images
        // and intervals start afresh.
        PicCount=0;
        Lock_Mess=new int[200][4];
        PressFlag=new byte[200];
        PressFlagOld=new byte[200];
        DownMap=new String[200];
        UpMap=new String[200];
        ContinueTime=new int[200];
        // Picture buttons must be read after the state arrays above are reallocated, because their
        // DownStage, SelfLock and image entries write into the fresh arrays. Lock_Tag is not
        // reallocated, but SNC_Pic_Map_S only reads slots below PicCount, and each of those slots
        // gets a new tag.
        PicButtonXml.path = pageDir;
        TPicButtonCom = PicButtonXml.GetXml(page,"TPicButton");
        generatePicBtnList(TPicButtonCom);

        ToggleButtonXml.path = pageDir;
        ToggleButtonCom = ToggleButtonXml.GetXml(page,"TToggleButton");
        generateToggleButtonList(ToggleButtonCom);

        PictureBoxXml.path = pageDir;
        TPictureBoxCom = PictureBoxXml.GetXml(page,"TPictureBox");
        generatePictureBoxList(TPictureBoxCom);

        MediaXml.path = pageDir;
        TMediaCom = MediaXml.GetXml(page,"TMedia");
        generateMediaList(TMediaCom);

        return viewgroup;

    }

    /**
     * Returns Color.parseColor of the value when it contains '#', otherwise the default. For
     * example "#FF0000" yields red, while a value without '#' yields defaultColor. parseColor
     * throws IllegalArgumentException for a '#' string it cannot parse, such as "#12".
     */
    private int generateColor(String paraValue ,int defaultColor)
    {
        int pos;
        int color;
        pos=paraValue.indexOf("#");
        if(pos>=0)
        {
            color=Color.parseColor(paraValue);
        }
        else
        {
            color=defaultColor;
        }

        return  color;
    }
    /**
     * Converts typographic points to pixels at a fixed 96 pixels per inch (72 points per inch),
     * truncating the result. For example 8.25pt gives 8.25*96/72 = 11 and 12pt gives 16. Display
     * density is not consulted.
     */
    public static int pt2px(float ptValue)
    {
        final float scale = 96;
        return (int) (ptValue * scale / 72);
    }

    /**
     * Copies up to num bytes of str, in the platform default charset, into target starting at
     * index 1, stores the count in target[0] and returns it. For example "123" gives
     * {3,'1','2','3'}. target needs at least num+1 entries. The counter is a byte, so num has to
     * stay below 128; the callers here pass 19.
     */
    public static  int StrToArray(String str, byte[] target, int num) {
        byte i;
        int total = str.length();
        if (total > num) {
            total = num;
        }
        byte[] bytes = str.getBytes();
        // The limit comes from str.length(), which counts characters, not bytes. For text with
        // multi-byte characters, only the first total bytes are copied.
        for (i = 0; i < total; i++) {
            target[i + 1] = bytes[i];
        }
        // After the loop, i equals the number of bytes copied, so it doubles as the length prefix.
        target[0] = i;

        return i;
    }
    /**
     * Updates the pressed state of the touched picture button, redraws any buttons whose state
     * changed, and returns 0 (nothing to send), 1 (send the press command) or 2 (send the release
     * command). It reads OnPressDown to tell a press from a release, so callers must set that flag
     * first. If no slot matches PrePressBtnTag, it returns 0 and changes no state except clearing
     * CanKeepPress.
     */
    public byte SNC_Pic_Map_S(int JumpFlag)
    {
        byte cmd=0;
        CanKeepPress=0;
        int pressPos=PicCount;
        CustomImageButton prebutton;
        /*查找正在按下的按钮*/
        for(int i=0;i<PicCount;i++)
        {
                // Lock_Tag holds the same full tag that PrePressBtnTag receives, such as "Play_2",
                // so the match needs no parsing.
                if(Lock_Tag[i].equals(PrePressBtnTag))
                {
                    pressPos=i;
                    // The interval is adjusted before the repeat thread reads it. 0 becomes 5000
                    // ms, and any other value below 10, negatives included, becomes 20 ms. So
                    // ContinuousInterval 5 gives 20, 0 gives 5000, and 300 stays 300.
                    ContinueIntevalTime=ContinueTime[i];
                    if(ContinueIntevalTime==0)//忽略连续按时间间隔值
                    {
                        ContinueIntevalTime=5000;
                    }
                    else if(ContinueIntevalTime<10)
                    {
                        ContinueIntevalTime=20;
                    }
                    break;
                }
        }

        // pressPos still equals PicCount only when no slot matched, and then both the state change
        // and the redraw are skipped.
        if(pressPos<PicCount)
        {
            /*Lock mass:[][]：0-SelfLock 1-AutoClearVariable 2-GroupNo 3-VariableName*/
            if(Lock_Mess[pressPos][0]==0)//非SelfLock模式
            {
                if(JumpFlag==1)//跳页，取消按键状态＋跳转命令
                {
                    // A jump press clears the flag even on ACTION_DOWN and leaves CanKeepPress at
                    // 0, so the button never shows its pressed image and never repeats.
                    PressFlag[pressPos]=0;
                    if(OnPressDown==1)
                    {
                        cmd=1;
                    }
                    else
                    {
                        cmd=2;
                    }
                }
                else
                {
                    // Momentary button: a press sets the flag, shows ImagePress and allows
                    // repeating; a release clears it and returns 2 so the caller sends
                    // CommandBounce.
                    if(OnPressDown==1)
                    {
                        cmd=1;
                        PressFlag[pressPos]=1;
                        CanKeepPress=1;
                    }
                    else
                    {
                        cmd=2;
                        PressFlag[pressPos]=0;
                    }
                }
            }
            else // 是SelfLock类型
            {
                if(Lock_Mess[pressPos][1]==1)//是AutoClearVariable
                {
                    // Only presses act here; a release returns 0. For example, a first press sets
                    // the flag and returns 1, its release returns 0, and a second press clears the
                    // flag and returns 2. No repeat is started in this mode.
                    if(OnPressDown==1)
                    {
                        if(PressFlag[pressPos]==1)
                        {
                            PressFlag[pressPos]=0;
                            cmd=2;
                        }
                        else
                        {
                            PressFlag[pressPos]=1;
                            cmd=1;
                        }
                    }
                }
                else////不是AutoClearVariable
                {
                    if(OnPressDown==1)
                    {
                        byte samenum=0;
                        // This scan looks for other buttons with the same positive GroupNo and the
                        // same VariableName code, and clears their flags. GroupNo 0 skips the
                        // scan, so such a button acts as a lone latch.
                        for(int j=0;j<PicCount;j++)
                        {
                            if(j!=pressPos&&Lock_Mess[pressPos][2]>0)
                            {
                                if(Lock_Mess[j][2]==Lock_Mess[pressPos][2])
                                {
                                    if(Lock_Mess[j][3]==Lock_Mess[pressPos][3])
                                    {
                                        samenum++;
                                        PressFlag[j]=0;
                                    }
                                }
                            }
                        }
                        // With no partner found, the button toggles. Latching on returns 1 and
                        // allows repeating; latching off returns 2.
                        if(samenum==0)
                        {
                            if(PressFlag[pressPos]==0)
                            {
                                PressFlag[pressPos]=1;
                                CanKeepPress=1;
                                cmd=1;
                            }
                            else
                            {
                                PressFlag[pressPos]=0;
                                cmd=2;
                            }
                        }
                        else
                        {
                            // With partners found, the button is forced on whatever its state. For
                            // example, slots 0 and 1 both have GroupNo 3: pressing slot 1 clears
                            // slot 0 and sets slot 1, and pressing slot 1 again keeps it set and
                            // returns 1 again. This makes the group act like radio buttons.
                            PressFlag[pressPos]=1;
                            cmd=1;
                        }
                    }

                }
            }
            /*遍历所有Picbutton按钮，修改按下图*/
            for(int  j = 0; j<PicCount; j++)
            {
                prebutton = (CustomImageButton)viewgroup.findViewWithTag(Lock_Tag[j]);
                // Only slots whose flag differs from the last drawn state get a new bitmap.
                // Updating PressFlagOld first keeps the next call from reloading the same image.
                if(PressFlagOld[j]!=PressFlag[j])
                {
                    PressFlagOld[j]=PressFlag[j];
                    if(PressFlag[j]==1)
                    {
                        // Color 0 is fully transparent, so only the bitmap shows on the button.
                        prebutton.setBackgroundColor(0);
                        if(DownMap[j]!=null)
                        {
                            String path = imageDir + DownMap[j];
                            Bitmap bm = BitmapFactory.decodeFile(path);
                            prebutton.setImageBitmap(bm);
                        }
                    }
                    else
                    {
                        prebutton.setBackgroundColor(0);
                        if(UpMap[j]!=null)
                        {
                            String path = imageDir + UpMap[j];
                            Bitmap bm = BitmapFactory.decodeFile(path);
                            prebutton.setImageBitmap(bm);
                        }
                    }
                }
            }
        }
        return cmd;
    }
    /**
     * Builds the page background from the Form list. Only the first component is used: the loop
     * stops at its end marker. If the list has no end marker, the view is never added.
     */
    private void generateFormList(List<String> Component)
    {
        if(Component.size()<1)//Form Component only allowed once.
            return;
        String paraName,paraValue;
        // A plain ImageView serves as the page background; the Form's attributes position it and
        // give it its picture.
        ImageView codeBtn=new ImageView(viewgroup.getContext());
        for(int i=0;i<Component.size();) {

            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            // The end marker is the pair NAME_END/VALUE_END. Every other pair goes to the
            // attribute handler, and the loop reads names and values two entries at a time.
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                SubViewNum++;
                viewgroup.addView(codeBtn);
                break;
            }
            setFormAttribute(codeBtn,paraName,paraValue);
        }
    }

    /**
     * BackImageLayout holds the BackgroundImageLayout value until BackImage is read, so that name
     * must come before BackImage in the list or the equals() calls below run on null.
     */
    String  BackImageLayout;
    /**
     * Applies one Form attribute to the background view, or stores page-wide settings: HostIP
     * fills ipString and ipPort, and SN fills SN. Attributes with unknown names are ignored.
     */
    private void setFormAttribute(ImageView codeBtn,String paraName,String paraValue)
    {
        if(paraName.equals("BackgroundImageLayout"))//BackImage special Image name
        {
            BackImageLayout=paraValue;
        }
        else if(paraName.equals("BackImage"))
        {
            // The background carries the fixed tag "TPage" with no page suffix, unlike the other
            // components.
            codeBtn.setTag("TPage");
            codeBtn.setX(0);
            codeBtn.setY(0);
            String path;
            path=imageDir+paraValue;
            Bitmap img = BitmapFactory.decodeFile(path);
            // BackgroundImageLayout chooses how the picture fills the view. Tile repeats it as a
            // background drawable, Center, Stretch and Zoom map to CENTER, FIT_XY and FIT_CENTER,
            // and any other value uses MATRIX.
            if (BackImageLayout.equals("Tile"))
            {
                // In Tile mode the picture goes into a background drawable that repeats along both
                // axes, instead of being set as the ImageView's own image.
                BitmapDrawable db = new BitmapDrawable(img);

                codeBtn.setScaleType(ImageView.ScaleType.FIT_XY);

                db.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                db.setDither(true);
                codeBtn.setBackgroundDrawable(db);
            }
            else if (BackImageLayout.equals("Center") )
            {
                codeBtn.setScaleType(ImageView.ScaleType.CENTER);
                codeBtn.setImageBitmap(img);
            }
            else if (BackImageLayout.equals("Stretch") )
            {
                codeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                codeBtn.setImageBitmap(img);
            }
            else if (BackImageLayout.equals("Zoom") )
            {
                codeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
                codeBtn.setImageBitmap(img);
            }
            else
            {
                codeBtn.setScaleType(ImageView.ScaleType.MATRIX);
                codeBtn.setImageBitmap(img);
            }
        }
        else if(paraName.equals("Width"))
        {
            // Gravity CENTER is set on the shared Size_params here, so it stays set for the views
            // sized after the Form.
            Size_params.width=Integer.parseInt(paraValue);
            Size_params.gravity=Gravity.CENTER;
            codeBtn.setLayoutParams(Size_params);

        }
        else if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        else if(paraName.equals("BackColor"))
        {
            // Grey is used when the value has no '#'.
            int color=generateColor(paraValue,Color.GRAY);
            codeBtn.setBackgroundColor(color);
        }
        else if(paraName.equals("HostIP"))
        {
            String strT;
            int pos;
            // Spaces are removed and the text is split at the first ':'. For example "host : 4000"
            // gives ipString "host" and ipPort 4000. A value without ':' makes substring throw
            // StringIndexOutOfBoundsException, and a port that is not a number makes parseInt
            // throw NumberFormatException.
            strT=paraValue.replace(" ","");
            pos=strT.indexOf(":");
            ipString=strT.substring(0,pos);
            String strPort=strT.substring(pos+1,strT.length());
            ipPort=Integer.parseInt(strPort);
        }
        else if(paraName.equals("SN"))
        {
            SN=paraValue;
        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            // The JoinNumber becomes the view id, so other code can find the view with
            // findViewById.
            codeBtn.setId(Number);
            // Join_Mess rows are indexed by SubViewNum, which counts components added so far. It
            // is only increased at the end marker, so all attributes of one component share the
            // same row. Column 0 holds the component's type code, TFORM to TMEDIA.
            Join_Mess[SubViewNum][0]=TFORM;
            Join_Mess[SubViewNum][1]=Number;
        }
    }
    /**
     * Builds the panel from the TPanel list. As with the Form, only the first component is built
     * before the loop breaks.
     */
    private void generatePanelList(List<String> Component)
    {
        if(Component.size()<1)
            return;

        int index=0;
        String paraName,paraValue;
        AbsoluteLayout codeBtn=new AbsoluteLayout(viewgroup.getContext());
        for(int i=0;i<Component.size();) {
            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                SubViewNum++;
                viewgroup.addView(codeBtn);
                break;
            }
            setPanelAttribute(codeBtn,paraName,paraValue,index);

        }
    }
    /**
     * Applies one panel attribute. The Name is used as the tag with no page suffix, unlike labels
     * and buttons.
     */
    private void setPanelAttribute(AbsoluteLayout codeBtn,String paraName,String paraValue,int index)
    {
        if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue);
        }
        else if(paraName.equals("Left"))
        {
            int left=Integer.parseInt(paraValue);
            // Negative positions are clamped to 0, e.g. Left -5 places the panel at x 0.
            if(left<0)
            {
                left=0;
            }
            codeBtn.setX(left);
        }
        else if(paraName.equals("Top"))
        {
            int top=Integer.parseInt(paraValue);
            if(top<0)
            {
                top=0;
            }
            codeBtn.setY(top);
        }
        else if(paraName.equals("Width"))
        {
            Size_params.width=Integer.parseInt(paraValue);
            Size_params.gravity=Gravity.CENTER;
            codeBtn.setLayoutParams(Size_params);
        }
        else if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            codeBtn.setId(Number);
            Join_Mess[SubViewNum][0]=TPANEL;
            Join_Mess[SubViewNum][1]=Number;
        }

    }
    /**
     * Builds every label in the TLabel list. Each end marker adds the current TextView and starts
     * a new one, so a trailing view without an end marker is never added.
     */
    private void generateLabelList(List<String> Component)
    {
        if(Component.size()<1)
            return;

        String paraName,paraValue;
        TextView codeBtn=new TextView(viewgroup.getContext());

        for(int i=0;i<Component.size();) {
            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                SubViewNum++;
                viewgroup.addView(codeBtn);

                codeBtn=new TextView(viewgroup.getContext());
            }
            else
            {
                setLabelAttribute(codeBtn,paraName,paraValue);
            }

        }


    }
    /**
     * Applies one label attribute and returns the same view. Names with empty branches are
     * accepted and leave the view unchanged.
     */
    private TextView setLabelAttribute(TextView codeBtn,String paraName,String paraValue)
    {
        int pos;
        if(paraName.equals("Text"))
        {
            codeBtn.setText(paraValue);
        }
        else if(paraName.equals("Width")||paraName.equals("Height"))
        {
        }
        else if(paraName.equals("BackColor"))
        {
            pos=paraValue.indexOf("#");
        }
        else if(paraName.equals("ForeColor"))
        {
            int color;
            pos=paraValue.indexOf("#");
            // ForeColor falls back to red when the value has no '#'.
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setTextColor(color);
            }
            else
            {
                codeBtn.setTextColor(Color.RED);
            }
        }
        else if(paraName.equals("Font"))//"Font": "Tahoma, 8.25pt, style=Bold"
        {
            // The size is the text between the first comma and the first "pt". For the existing
            // example, " 8.25" loses its spaces, pt2px turns 8.25 into 11, and 11 is applied in
            // pixels.
            int commaPos=paraValue.indexOf(",");
            int ptPos=paraValue.indexOf("pt");
            String  strFontSize=paraValue.substring(commaPos+1,ptPos);
            strFontSize=strFontSize.replace(" ","");
            float FontSize=Float.parseFloat(strFontSize);
            int pxSize=pt2px(FontSize);
            codeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,pxSize);
        }
        else if(paraName.equals("Left"))
        {
            int left=Integer.parseInt(paraValue);
            if(left<0)
            {
                left=0;
            }
            codeBtn.setX(left);
            // Label padding is reset when Left is read, so the text starts exactly at the given x.
            codeBtn.setPadding(0, 0, 0, 0);
        }
        else if(paraName.equals("Top"))
        {
            int top=Integer.parseInt(paraValue);
            if(top<0)
            {
                top=0;
            }
            codeBtn.setY(top);
        }
        else if(paraName.equals("Name"))
        {
            // For example Name "Title" on page 2 gives the tag "Title_2".
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一
        }
        else if(paraName.equals("Visible"))
        {
            // Only the exact text "false" hides the view; any other value, such as "False", shows
            // it. INVISIBLE keeps the view's space in the layout.
            if(paraValue.equals("false"))
            {
                codeBtn.setVisibility(View.INVISIBLE);
            }
            else
            {
                codeBtn.setVisibility(View.VISIBLE);
            }
        }
        else if(paraName.equals("ImageBounce"))
        {
        }
        else if(paraName.equals("TextAlign"))
        {
        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            codeBtn.setId(Number);
            Join_Mess[SubViewNum][0]=TLABEL;
            Join_Mess[SubViewNum][1]=Number;

        }
        return codeBtn;
    }

    /**
     * Builds every picture button in the TPicButton list. Each end marker closes one slot, adds
     * the button, attaches the touch listener and starts a fresh button for the next slot.
     */
    private void generatePicBtnList(List<String> Component)
    {
        if(Component.size()<1)
            return;

        String paraName,paraValue;
        CustomImageButton codeBtn=new CustomImageButton(viewgroup.getContext());
        for(int i=0;i<Component.size();) {
            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                // PicCount is raised only here, so every attribute of this button used the
                // previous value as its slot index, and the next button gets the next slot.
                PicCount++;
                SubViewNum++;
                viewgroup.addView(codeBtn);
                // The listener is attached after the button is added and tagged; onTouch reads the
                // tag to find the component name.
                setPicBtnOnTouchListener(codeBtn);
                codeBtn=new CustomImageButton(viewgroup.getContext());
            }
            else
            {
                setPicBtnAttribute(codeBtn,paraName,paraValue);
            }

        }


    }
    /**
     * Applies one picture-button attribute to the view and to the per-slot arrays at index
     * PicCount. Most checks are separate ifs, and each compares against a different name, so at
     * most one branch runs per pair. Some entries depend on list order: DownStage shows a picture
     * only if ImagePress or ImageBounce came before it.
     */
    @SuppressLint("NewApi")
    private CustomImageButton setPicBtnAttribute(CustomImageButton codeBtn,String paraName,String paraValue)
    {
        int pos;
        if(paraName.equals("Text"))
        {
            codeBtn.setText(paraValue);
        }
        if(paraName.equals("ForeColor"))
        {
            int color;
            pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setColor(color);
            }
            else
            {
                codeBtn.setColor(Color.RED);
            }
        }
        if(paraName.equals("Font"))//"Font": "Tahoma, 8.25pt, style=Bold"
        {
            int commaPos=paraValue.indexOf(",");
            int ptPos=paraValue.indexOf("pt");
            String  strFontSize=paraValue.substring(commaPos+1,ptPos);
            strFontSize=strFontSize.replace(" ","");
            float FontSize=Float.parseFloat(strFontSize);
            // Unlike labels and toggles, the point value goes to setTextSize without pt2px, e.g.
            // 8.25pt passes 8.25.
            codeBtn.setTextSize(FontSize);
        }
        if(paraName.equals("Width"))
        {
            codeBtn.setPaddingRelative(0, 0, 0, 0);
            Size_params.width=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        if(paraName.equals("Left"))
        {
            codeBtn.setX(Integer.parseInt(paraValue));
        }
        if(paraName.equals("Top"))
        {
            codeBtn.setY(Integer.parseInt(paraValue));
        }
        if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一

            // Lock_Tag stores the full tag so SNC_Pic_Map_S can match it against PrePressBtnTag.
            Lock_Tag[PicCount]=paraValue+"_"+TagPage;
        }
        if(paraName.equals("Visible"))
        {
            if(paraValue.equals("false"))
            {
                codeBtn.setVisibility(View.INVISIBLE);
            }
            else
            {
                codeBtn.setVisibility(View.VISIBLE);
            }
        }
        if(paraName.equals("ImageBounce"))
        {
            // The up image is recorded for later redraws, and shown at once only while the slot is
            // not pressed.
            UpMap[PicCount]=paraValue;
            if(PressFlag[PicCount]==0)
            {
                codeBtn.setBackgroundColor(0);
                String path=imageDir+paraValue;
                Bitmap bm = BitmapFactory.decodeFile(path);
                codeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                codeBtn.setImageBitmap(bm);

            }
        }
        if(paraName.equals("ImagePress"))
        {
            // The down image is shown at once only if an earlier DownStage "true" already set this
            // slot's flag.
            DownMap[PicCount]=paraValue;
            if(PressFlag[PicCount]==1)
            {
                codeBtn.setBackgroundColor(0);
                String path=imageDir+paraValue;
                Bitmap bm = BitmapFactory.decodeFile(path);
                codeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                codeBtn.setImageBitmap(bm);
            }
        }
        if(paraName.equals("ContinuousInterval"))
        {
            // Milliseconds between repeats while the button is held; SNC_Pic_Map_S adjusts 0 and
            // small values when the press starts.
            ContinueTime[PicCount]=Integer.parseInt(paraValue);
        }
        // These entries are not stored here. onTouch reads CommandPress and CommandBounce from
        // TPicButtonCom by component name when the button is touched.
        if(paraName.equals("CommandPress"))
        {

        }
        if(paraName.equals("CommandBounce"))
        {

        }
        if(paraName.equals("DefaultPage"))
        {

        }
        if(paraName.equals("DelayTime"))
        {

        }
        if(paraName.equals("SelfLock"))
        {
            if(paraValue.equals("true"))
            {
                // Any value other than "true" leaves 0, the momentary mode, because the arrays
                // start at 0 on each page.
                Lock_Mess[PicCount][0]=1;
            }
        }
        if(paraName.equals("AutoClearVariable"))
        {
            if(paraValue.equals("true"))
            {
                Lock_Mess[PicCount][1]=1;
            }
        }
        if(paraName.equals("GroupNo"))
        {
            int Number=Integer.parseInt(paraValue);
            // GroupNo 0 means no group, since SNC_Pic_Map_S only looks for partners when it is
            // positive.
            Lock_Mess[PicCount][2]=Number;
        }
        if(paraName.equals("VariableName"))
        {
            // VariableName values other than eX1 and eX2, such as eNone, leave code 0.
            if(paraValue.equals("eX1"))
            {
                Lock_Mess[PicCount][3]=1;
            }
            if(paraValue.equals("eX2"))
            {
                Lock_Mess[PicCount][3]=2;
            }
        }
        if(paraName.equals("DownStage"))
        {
            if(paraValue.equals("true"))//Down STAGE
            {
                // Both flag arrays are set, so the first SNC_Pic_Map_S redraw sees no change and
                // does not reload this image.
                PressFlag[PicCount]=1;
                PressFlagOld[PicCount]=1;
                if(DownMap[PicCount]!=""&&DownMap[PicCount]!=null)
                {
                    codeBtn.setBackgroundColor(0);
                    String path=imageDir+DownMap[PicCount];
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    codeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                    codeBtn.setImageBitmap(bm);
                }
            }
            else//Up stage
            {
                // The up image is drawn only if ImageBounce came earlier in the list; the flag
                // stays 0 from the array reset.
                if(UpMap[PicCount]!=""&&UpMap[PicCount]!=null)
                {
                    codeBtn.setBackgroundColor(0);
                    String path=imageDir+UpMap[PicCount];
                    Bitmap bm = BitmapFactory.decodeFile(path);
                    codeBtn.setScaleType(ImageView.ScaleType.FIT_XY);
                    codeBtn.setImageBitmap(bm);
                }
            }
        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            // JoinNumber also becomes the view id.
            codeBtn.setId(Number);
            Join_Mess[SubViewNum][0]=TPICBUTTON;
            Join_Mess[SubViewNum][1]=Number;

        }
        return codeBtn;
    }
    /**
     * Attaches the handler that turns a picture button's touches into a pending command. On
     * ACTION_DOWN it loads the button's attributes, records the press, calls SNC_Pic_Map_S and may
     * start the repeat thread. ACTION_UP and ACTION_CANCEL record the release the same way.
     */
    private  ImageButton setPicBtnOnTouchListener(ImageButton codeBtn)
    {
        codeBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String ComName;
                String paraValue;
                int pos;
                String TagStr;
                byte validOpt;

                // The component name is the text before the first '_' in the tag, e.g. "Play_2"
                // gives "Play", which is the key getValueFromName uses.
                TagStr= v.getTag().toString();
                pos = TagStr.indexOf("_");
                ComName=TagStr.substring(0, pos);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // VariableName selects what the press sends: eNone loads the press and
                        // release command numbers, while eX1 and eX2 copy VariableValue into paraX
                        // or paraY and zero both commands.
                        paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "VariableName");
                        if(paraValue!=null&&paraValue!="")
                        {
                            if(paraValue.equals("eNone"))
                            {
                                paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "CommandPress");
                                if(paraValue!=null&&!paraValue.isEmpty())
                                {
                                    // parseInt throws NumberFormatException when CommandPress is
                                    // not an integer.
                                    cmdDown=Integer.parseInt(paraValue);
                                }
                                paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "CommandBounce");
                                if(paraValue!=null&&!paraValue.isEmpty())
                                {
                                    cmdUp=Integer.parseInt(paraValue);
                                }
                                cmdValid=1;
                            }
                            else  if(paraValue.equals("eX1"))
                            {
                                paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "VariableValue");
                                if(paraValue!=null&&paraValue!="")
                                {
                                    // For example VariableValue "42" stores {2,'4','2'} in paraX.
                                    PageCreate.StrToArray(paraValue,paraX,paraX.length-1);
                                    cmdDown=0;//无效
                                    cmdUp=0;
                                }
                                cmdValid=0;
                            }
                            else  if(paraValue.equals("eX2"))
                            {
                                paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "VariableValue");
                                if(paraValue!=null&&paraValue!="")
                                {
                                    PageCreate.StrToArray(paraValue,paraY,paraY.length-1);
                                    cmdDown=0;
                                    cmdUp=0;
                                }
                                cmdValid=0;
                            }
                        }
                        SubPanelName="";
                        // SubPanelName is emptied on every press, so a button without
                        // ChildPagePosition clears any value left by an earlier button.
                        paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "ChildPagePosition");
                        if(paraValue!=null&&paraValue!="")
                        {
                            SubPanelName=paraValue;
                        }
                        paraValue=PicButtonXml.getValueFromName(TPicButtonCom, ComName, "JumpPage");
                        if(paraValue!=null&&!paraValue.isEmpty())
                        {
                            // Only the word "Page" is removed, so the rest must be an integer,
                            // e.g. "Page12" gives 12.
                            paraValue=paraValue.replace("Page","");
                            PageIndex=Integer.parseInt(paraValue);
                            // JumpFlag is set here and cleared by MainActivity once the finger
                            // is up and the page is loaded.
                            JumpFlag=1;
                        }
                        // The tag and OnPressDown must be set before the call: SNC_Pic_Map_S finds
                        // the slot through PrePressBtnTag and treats the event as a press only
                        // when OnPressDown is 1.
                        PrePressBtnTag=TagStr;
                        OnPressDown=1;
                        validOpt=SNC_Pic_Map_S(JumpFlag);
                        // A 0 result clears CmdCode and CmdFlag and leaves NewAction at
                        // TACTION_NONE, so no command is sent.
                        if(validOpt==0)//无效按钮
                        {
                            CmdCode=0;
                            CmdFlag=0;
                            ActionComponent=TPICBUTTON;
                            NewAction=TACTION_NONE;
                        }
                        else
                        {
                            if(validOpt==1)//正在按
                            {
                                // Result 1 sends CommandPress, and result 2 sends CommandBounce. A
                                // press can return 2 when a self-locking button latches off.
                                CmdCode=cmdDown;
                            }
                            else//放开时
                            {
                                CmdCode=cmdUp;
                            }
                            // CmdFlag takes cmdValid, so presses of eX1 and eX2 buttons post an
                            // action with CmdFlag 0.
                            CmdFlag=cmdValid;
                            ActionComponent=TPICBUTTON;
                            NewAction=1;
                        }

                        /*是否连续按*/
                        if(CanKeepPress==1)
                        {
                          // The repeat thread sets CmdFlag and NewAction again after each full
                          // ContinueIntevalTime while the finger stays down. The first pass skips
                          // this because isTimeout starts false, so the first repeat comes one
                          // interval after the press. It stops when ACTION_UP or ACTION_CANCEL sets
                          // OnPressDown to 0, though it may finish one more sleep first.
                          new Thread(new Runnable() {
                              boolean isTimeout=false;
                              @Override
                              public void run() {
                                  while(OnPressDown==1) {
                                      if(isTimeout)//超时
                                      {
                                          CmdFlag=1;
                                          NewAction=1;
                                      }
                                      isTimeout=false;
                                      try {
                                          Thread.sleep(ContinueIntevalTime);
                                      }
                                      catch (InterruptedException e)
                                      {
                                          e.printStackTrace();
                                      }
                                      isTimeout=true;
                                  }
                              }
                          }).start();
                        }
                        break;
                    }

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        // A cancelled touch ends the press as a lift does. OnPressDown must be
                        // cleared before the state update so SNC_Pic_Map_S treats this as a
                        // release, and so the repeat thread ends.
                        OnPressDown=0;
                        PrePressBtnTag=TagStr;
                        // On release, SNC_Pic_Map_S returns 2 for momentary buttons and 0 for
                        // self-locking ones, since those act only on presses.
                        validOpt=SNC_Pic_Map_S(JumpFlag);
                        if(validOpt==0)//无效按钮
                        {
                            CmdCode=0;
                            CmdFlag=0;
                            ActionComponent=TPICBUTTON;
                            NewAction=TACTION_NONE;
                        }
                        else
                        {
                            // On release CmdCode is cmdUp, which is 0 for eX1 and eX2 buttons that
                            // had a VariableValue.
                            if(validOpt!=1)//放开时
                            {
                                CmdCode=cmdUp;
                            }
                            // Unlike the press path, a release always posts CmdFlag 1, whatever
                            // cmdValid holds.
                            CmdFlag=1;
                            ActionComponent=TPICBUTTON;
                            NewAction=1;
                        }
                        break;
                    }
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
        return codeBtn;
    }

    /**
     * Builds every toggle switch in the TToggleButton list, adding each one and attaching its
     * slide listener at its end marker.
     */
    private void generateToggleButtonList(List<String> Component)
    {
        if(Component.size()<1)
            return;

        String paraName,paraValue;
        SlideSwitch codeBtn=new SlideSwitch(viewgroup.getContext());
        for(int i=0;i<Component.size();) {
            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                SubViewNum++;
                viewgroup.addView(codeBtn);
                setToggleButtonListener(codeBtn);
                codeBtn=new SlideSwitch(viewgroup.getContext());
            }
            else
            {
                setToggleButtonAttribute(codeBtn,paraName,paraValue);
            }

        }


    }
    /**
     * Applies one toggle attribute and returns the same switch.
     */
    private SlideSwitch setToggleButtonAttribute(SlideSwitch codeBtn,String paraName,String paraValue)
    {

        if(paraName.equals("Text"))
        {
        }
        else if(paraName.equals("ActiveText"))
        {
            codeBtn.setTextOn(paraValue);
        }
        else if(paraName.equals("InActiveText"))
        {
            codeBtn.setTextOff(paraValue);
        }
        // Width is tested on its own, and Height starts a new if-else chain. Each check compares
        // against a different name, so at most one branch runs per pair.
        if(paraName.equals("Width"))
        {
            codeBtn.setPadding(0, 0, 0, 0);
            Size_params.width=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        else if(paraName.equals("ActiveColor"))//RGB
        {
            int color;
            // All four toggle colors fall back to red when the value has no '#'.
            color=generateColor(paraValue,Color.RED);
            codeBtn.setActiveColor(color);
        }
        else if(paraName.equals("InActiveColor"))
        {
            int color;
            color=generateColor(paraValue,Color.RED);
            codeBtn.setInActiveColor(color);
        }
        else if(paraName.equals("BackColor"))
        {
            int color;
            color=generateColor(paraValue,Color.RED);
            codeBtn.setBackgroundColor(color);
        }
        else if(paraName.equals("ForeColor"))
        {
            int color;
            color=generateColor(paraValue,Color.RED);
            codeBtn.setTextColor(color);
        }
        else if(paraName.equals("Font"))//"Font": "Tahoma, 8.25pt, style=Bold"
        {
            int commaPos=paraValue.indexOf(",");
            int ptPos=paraValue.indexOf("pt");
            String  strFontSize=paraValue.substring(commaPos+1,ptPos);
            strFontSize=strFontSize.replace(" ","");
            float FontSize=Float.parseFloat(strFontSize);
            // pt2px converts first, e.g. 9pt becomes 12.
            int pxSize=pt2px(FontSize);

            codeBtn.setTextSize(pxSize);//px
        }
        else if(paraName.equals("Left"))
        {
            codeBtn.setX(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Top"))
        {
            codeBtn.setY(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一
        }
        else if(paraName.equals("Visible"))
        {
            if(paraValue.equals("false"))
            {
                codeBtn.setVisibility(View.INVISIBLE);
            }
            else
            {
                codeBtn.setVisibility(View.VISIBLE);
            }
        }
        else if(paraName.equals("ImageBounce"))
        {
        }
        else if(paraName.equals("ToggleStyle"))
        {
            // "Android" selects shape 1; any other style selects shape 2.
            if(paraValue.equals("Android"))
            {
                codeBtn.setShape(1);
            }
            else
            {
                codeBtn.setShape(2);
            }
        }
        else if(paraName.equals("ToggleState"))
        {

        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            codeBtn.setId(Number);
            Join_Mess[SubViewNum][0]=TSWITCH;
            Join_Mess[SubViewNum][1]=Number;

        }
        return codeBtn;
    }
    /**
     * Attaches the handler that posts a toggle's command when it is switched. on_off 1 looks up
     * ActiveCommand, and any other value looks up InActiveCommand, both from ToggleButtonCom under
     * the name taken from the tag.
     */
    private  SlideSwitch setToggleButtonListener(SlideSwitch codeBtn)
    {

        codeBtn.setSlideListener( new SlideSwitch.SlideListener() {
            @Override
            public void openOrClose(int on_off) {
                    String ComName;
                    String paraValue;
                    int pos;

                    if (on_off == 1)
                    {
                        String TagStr = codeBtn.getTag().toString();
                        pos = TagStr.indexOf("_");
                        ComName = TagStr.substring(0, pos);
                        paraValue = ButtonXml.getValueFromName(ToggleButtonCom, ComName, "ActiveCommand");
                        if (paraValue != null && paraValue != "") {
                            CmdCode = Integer.parseInt(paraValue);
                            // Both parameter lengths are zeroed, so a toggle command carries no
                            // data bytes. If the command entry is missing, nothing is posted and
                            // these stay as they were.
                            paraX[0]=0;
                            paraY[0]=0;
                            ActionComponent=TSWITCH;
                            CmdFlag=1;
                            NewAction=1;
                        }
                    }
                    else
                    {
                        String TagStr = codeBtn.getTag().toString();
                        pos = TagStr.indexOf("_");
                        ComName = TagStr.substring(0, pos);
                        paraValue = ButtonXml.getValueFromName(ToggleButtonCom, ComName, "InActiveCommand");
                        if (paraValue != null && paraValue != "") {
                            CmdCode = Integer.parseInt(paraValue);
                            paraX[0]=0;
                            paraY[0]=0;
                            ActionComponent=TSWITCH;
                            CmdFlag=1;
                            NewAction=1;
                        }
                    }
            }
        });

        return codeBtn;
    }

    /**
     * Builds every media slider. Each component is built twice, as a horizontal and a vertical
     * bar, and only one of them is added.
     */
    private void generateMediaSliderList(List<String> Component)
    {
        if(Component.size()<1)
            return;

        String paraName,paraValue;
        NumTipSeekBar codeBtn=new NumTipSeekBar(viewgroup.getContext());
        VerticalSeekBar codeBtnV=new VerticalSeekBar(viewgroup.getContext());

        for(int i=0;i<Component.size();) {
            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;

            // SliderVertical is 1 while the slider being built is Vertical; it is reset to 0 per
            // page in CreateViewPage, and a slider with no Orientation uses the previous slider's
            // value.
            if(paraName.equals("Orientation"))
            {
                if(paraValue.equals("Vertical"))
                {
                    SliderVertical=1;
                }
                if(paraValue.equals("Horizontal"))
                {
                    SliderVertical=0;
                }
            }

            // Orientation is checked before the end marker, so the Orientation entry itself also
            // reaches both attribute handlers, where its branch is empty.
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {

                // Every attribute is applied to both a horizontal and a vertical bar. At the end
                // marker only the one picked by SliderVertical is added, and both are then
                // replaced with new ones.
                if(SliderVertical==0)
                {
                    // For sliders column 1 holds SliderJoinNumber, the last JoinNumber read,
                    // rather than a number set in this block.
                    Join_Mess[SubViewNum][0]=TSIDER_H;
                    Join_Mess[SubViewNum][1]=SliderJoinNumber;
                    SubViewNum++;
                    viewgroup.addView(codeBtn);
                    setMediaSliderListener(codeBtn);
                }
                if(SliderVertical==1)
                {
                    Join_Mess[SubViewNum][0]=TSIDER_V;
                    Join_Mess[SubViewNum][1]=SliderJoinNumber;
                    SubViewNum++;

                    viewgroup.addView(codeBtnV);
                    setMediaSliderListenerV(codeBtnV);
                }

                // Both bars are replaced even though only one was added, so the next component
                // starts from fresh views.
                codeBtn=new NumTipSeekBar(viewgroup.getContext());
                codeBtnV=new VerticalSeekBar(viewgroup.getContext());
            }
            else
            {
                setMediaSliderAttribute(codeBtn,paraName,paraValue);
                setMediaSliderAttributeV(codeBtnV,paraName,paraValue);
            }

        }


    }
    /**
     * Applies one slider attribute to the horizontal bar. Colors fall back to red when the value
     * has no '#', and names with empty branches leave the bar unchanged.
     */
    private NumTipSeekBar setMediaSliderAttribute(NumTipSeekBar codeBtn,String paraName,String paraValue)
    {
        if(paraName.equals("Text"))
        {
        }
        else if(paraName.equals("ForeColor"))
        {


        }
        else if(paraName.equals("BackColor"))
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setBackgroundColor(color);
            }
            else
            {
                codeBtn.setBackgroundColor(Color.RED);
            }
        }
        else if(paraName.equals("TrackBorderColor"))
        {

        }
        else if(paraName.equals("TrackShadowColor"))
        {
            ;
        }
        else if(paraName.equals("TrackProgressColor"))
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setProgressColor(color);
            }
            else
            {
                codeBtn.setProgressColor(Color.RED);
            }

        }
        else if(paraName.equals("ButtonBorderColor"))
        {

        }
        else if(paraName.equals("Font"))//"Font": "Tahoma, 8.25pt, style=Bold"
        {
            int commaPos=paraValue.indexOf(",");
            int ptPos=paraValue.indexOf("pt");
            String  strFontSize=paraValue.substring(commaPos+1,ptPos);
            strFontSize=strFontSize.replace(" ","");
            float FontSize=Float.parseFloat(strFontSize);
            int pxSize=pt2px(FontSize);
            codeBtn.setCircleButtonTextSize(pxSize);
        }
        else if(paraName.equals("Width"))
        {

            Size_params.width=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);

            codeBtn.setWidth(Integer.parseInt(paraValue));//should after setLayoutParams
            codeBtn.setPadding(0, 0, 0, 0);
        }
        else if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
            codeBtn.setHeight(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Left"))
        {
            codeBtn.setX(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Top"))
        {
            codeBtn.setY(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一
        }
        else if(paraName.equals("Visible"))
        {

        }
        else if(paraName.equals("ImageBounce"))
        {
        }
        else if(paraName.equals("Value"))
        {
        }
        else if(paraName.equals("LargeChange"))//Snap To Ticks
        {
        }
        else if(paraName.equals("Minimum"))
        {
            // Minimum and Maximum set the progress range of the bar's own widget.
            codeBtn.setStartProgress(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Maximum"))
        {
            codeBtn.setMaxProgress(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("SmallChange"))//Lites Up To
        {
        }
        else if(paraName.equals("SmoothScrolling"))
        {
        }
        else if(paraName.equals("BorderStyle"))
        {
        }

        else if(paraName.equals("Animated"))
        {
        }
        else if(paraName.equals("AnimationSpeed"))
        {

        }
        else if(paraName.equals("Orientation"))
        {

        }
        else if(paraName.equals("TrackDepth"))//Beeline Thickness
        {
            // TrackDepth sets the tick bar and the progress bar to the same thickness.
            codeBtn.setTickBarHeight(Integer.parseInt(paraValue));
            codeBtn.setProgressHeight(Integer.parseInt(paraValue));
        }

        else if(paraName.equals("TrackFillColor"))//Beeline color
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setTickBarColor(color);
            }
            else
            {
                codeBtn.setTickBarColor(Color.RED);
            }
        }
        else if(paraName.equals("TrackStyle"))
        {

        }
        else if(paraName.equals("ButtonSizeH"))
        {
            // ButtonSizeH and ButtonSizeW set the same two values, so whichever comes later in the
            // list wins.
            codeBtn.setCircleButtonRadius(Integer.parseInt(paraValue));
            codeBtn.setCircleApertureWidth(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("ButtonSizeW"))
        {
            codeBtn.setCircleButtonRadius(Integer.parseInt(paraValue));
            codeBtn.setCircleApertureWidth(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("SliderFlyOut"))
        {
            ;//float out ,always.
        }
        else if(paraName.equals("ShowButtonOnHover"))
        {

        }
        else if(paraName.equals("ButtonStyle"))//change Thum -> default
        {
            // Only "Round" passes true to setThumeShape.
            if(paraValue.equals("Round"))
            {
                codeBtn.setThumeShape(true);
            }
            else
            {
                codeBtn.setThumeShape(false);
            }
        }
        else if(paraName.equals("ButtonAccentColor"))
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setCircleButtonColor(color);
            }
            else
            {
                codeBtn.setCircleButtonColor(Color.RED);
            }
        }
        else if(paraName.equals("TickType"))//"None","After"
        {


        }
        else if(paraName.equals("TickColor"))//Beeline sub color
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setCircleButtonTextColor(color);
            }
            else
            {
                codeBtn.setCircleButtonTextColor(Color.RED);
            }
        }
        else if(paraName.equals("TickStyle"))//:"Below"
        {
        }

        else if(paraName.equals("TrackShadow"))
        {
        }

        else if(paraName.equals("JoinNumber"))
        {
            // The number is kept in SliderJoinNumber for the Join_Mess row written at the end
            // marker, and becomes the view id.
            SliderJoinNumber=Integer.parseInt(paraValue);
            codeBtn.setId(SliderJoinNumber);
        }

        return codeBtn;
    }
    /**
     * Attaches the handler that posts a horizontal slider's CommandValueChange together with the
     * new value. It does nothing when that entry is missing.
     */
    private NumTipSeekBar setMediaSliderListener(NumTipSeekBar codeBtn)
    {
        codeBtn.setOnProgressChangeListener(new NumTipSeekBar.OnProgressChangeListener(){

            @Override
            public void onChange(int selectProgress) {
                String ComName;
                String paraValue;
                int pos;
                String TagStr = codeBtn.getTag().toString();
                pos = TagStr.indexOf("_");
                ComName = TagStr.substring(0, pos);
                paraValue = MediaSliderXml.getValueFromName(TMediaSliderCom, ComName, "CommandValueChange");
                if (paraValue != null && paraValue != "") {
                    CmdCode = Integer.parseInt(paraValue);
                    // progress as ASCII digits, length in paraX[0]
                    if (selectProgress >= 100) {
                        // For example 57 gives paraX {2,'5','7'}, 100 gives {3,'1','0','0'} and 5
                        // gives {1,'5'}. The encoding covers 0 to 999.
                        paraX[0] = 3;
                        paraX[1] = (byte) (selectProgress / 100 + 0x30);
                        selectProgress = selectProgress % 100;
                        paraX[2] = (byte) (selectProgress / 10 + 0x30);
                        selectProgress = selectProgress % 10;
                        paraX[3] = (byte) (selectProgress + 0x30);
                    } else if (selectProgress >= 10) {
                        paraX[0] = 2;
                        paraX[1] = (byte) (selectProgress / 10 + 0x30);
                        selectProgress = selectProgress % 10;
                        paraX[2] = (byte) (selectProgress + 0x30);
                    } else {
                        paraX[0] = 1;
                        selectProgress = selectProgress % 10;
                        paraX[1] = (byte) (selectProgress + 0x30);
                    }
                    // paraY's length is zeroed so the command carries only the slider value.
                    paraY[0] = 0;
                    ActionComponent = TSIDER_H;
                    CmdFlag = 1;
                    NewAction = 1;
                }
             }
        });

    return codeBtn;
    }
    /**
     * Applies one slider attribute to the vertical bar, matching the horizontal handler except for
     * the sizing branches.
     */
    private VerticalSeekBar setMediaSliderAttributeV(VerticalSeekBar codeBtn,String paraName,String paraValue)
    {
        if(paraName.equals("Text"))
        {
        }
        else if(paraName.equals("ForeColor"))
        {
        }
        else if(paraName.equals("BackColor"))
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setBackgroundColor(color);
            }
            else
            {
                codeBtn.setBackgroundColor(Color.RED);
            }
        }
        else if(paraName.equals("TrackBorderColor"))
        {

        }
        else if(paraName.equals("TrackShadowColor"))
        {
            ;
        }
        else if(paraName.equals("TrackProgressColor"))
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setProgressColor(color);
            }
            else
            {
                codeBtn.setProgressColor(Color.RED);
            }
        }
        else if(paraName.equals("ButtonBorderColor"))
        {
        }
        else if(paraName.equals("Font"))//"Font": "Tahoma, 8.25pt, style=Bold"
        {
            int commaPos=paraValue.indexOf(",");
            int ptPos=paraValue.indexOf("pt");
            String  strFontSize=paraValue.substring(commaPos+1,ptPos);
            strFontSize=strFontSize.replace(" ","");
            float FontSize=Float.parseFloat(strFontSize);
            int pxSize=pt2px(FontSize);
            codeBtn.setCircleButtonTextSize(pxSize);
        }
        else if(paraName.equals("Width"))
        {
            Size_params.width=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
            codeBtn.setPadding(0, 0, 0, 0);
        }
        else if(paraName.equals("Height"))
        {
            // The vertical bar puts gravity CENTER on the shared Size_params when Height is read,
            // and also passes the height to setViewHeight.
            Size_params.height=Integer.parseInt(paraValue);
            Size_params.gravity=Gravity.CENTER;
            codeBtn.setLayoutParams(Size_params);

            codeBtn.setViewHeight(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Left"))
        {
            codeBtn.setX(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Top"))
        {
            codeBtn.setY(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一
        }
        else if(paraName.equals("Visible"))
        {

        }
        else if(paraName.equals("ImageBounce"))
        {
        }
        else if(paraName.equals("Value"))
        {
        }
        else if(paraName.equals("LargeChange"))//Snap To Ticks
        {
        }
        else if(paraName.equals("Minimum"))
        {
            codeBtn.setStartProgress(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("Maximum"))
        {
            codeBtn.setMaxProgress(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("SmallChange"))//Lites Up To
        {
        }
        else if(paraName.equals("SmoothScrolling"))
        {
        }
        else if(paraName.equals("BorderStyle"))
        {
        }

        else if(paraName.equals("Animated"))
        {
        }
        else if(paraName.equals("AnimationSpeed"))
        {
        }
        else if(paraName.equals("Orientation"))
        {

        }
        else if(paraName.equals("TrackDepth"))//Beeline Thickness
        {
            codeBtn.setTickBarHeight(Integer.parseInt(paraValue));
            codeBtn.setProgressHeight(Integer.parseInt(paraValue));
        }

        else if(paraName.equals("TrackFillColor"))//Beeline color
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setTickBarColor(color);
            }
            else
            {
                codeBtn.setTickBarColor(Color.RED);
            }
        }
        else if(paraName.equals("TrackStyle"))
        {

        }
        else if(paraName.equals("ButtonSizeH"))
        {
            codeBtn.setCircleButtonRadius(Integer.parseInt(paraValue));
            codeBtn.setCircleApertureWidth(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("ButtonSizeW"))
        {

            codeBtn.setCircleButtonRadius(Integer.parseInt(paraValue));
            codeBtn.setCircleApertureWidth(Integer.parseInt(paraValue));
        }
        else if(paraName.equals("SliderFlyOut"))
        {
            ;//float out ,always.
        }
        else if(paraName.equals("ShowButtonOnHover"))
        {

        }
        else if(paraName.equals("ButtonStyle"))//change Thum -> default
        {
            if(paraValue.equals("Round"))
            {
                codeBtn.setThumeShape(true);
            }
            else
            {
                codeBtn.setThumeShape(false);
            }
        }
        else if(paraName.equals("ButtonAccentColor"))
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setCircleButtonColor(color);
            }
            else
            {
                codeBtn.setCircleButtonColor(Color.RED);
            }
        }
        else if(paraName.equals("TickType"))//"None","After"
        {


        }
        else if(paraName.equals("TickColor"))//Beeline sub color
        {
            int color;
            int pos=paraValue.indexOf("#");
            if(pos>=0)
            {
                color=Color.parseColor(paraValue);
                codeBtn.setCircleButtonTextColor(color);
            }
            else
            {
                codeBtn.setCircleButtonTextColor(Color.RED);
            }
        }
        else if(paraName.equals("TickStyle"))//:"Below"
        {
        }

        else if(paraName.equals("TrackShadow"))
        {
        }

        else if(paraName.equals("JoinNumber"))
        {
            SliderJoinNumber=Integer.parseInt(paraValue);
            codeBtn.setId(SliderJoinNumber);
        }

        return codeBtn;
    }
    /**
     * Attaches the vertical slider's handler. It posts CommandValueChange with the value as ASCII
     * digits in paraX, encoded as in the horizontal version, and tags the action TSIDER_V.
     */
    private VerticalSeekBar setMediaSliderListenerV(VerticalSeekBar codeBtn)
    {
        codeBtn.setOnProgressChangeListener(new VerticalSeekBar.OnProgressChangeListener(){

            @Override
            public void onChange(int selectProgress) {
                String ComName;
                String paraValue;
                int pos;
                String TagStr = codeBtn.getTag().toString();
                pos = TagStr.indexOf("_");
                ComName = TagStr.substring(0, pos);
                paraValue = MediaSliderXml.getValueFromName(TMediaSliderCom, ComName, "CommandValueChange");
                if (paraValue != null && paraValue != "") {
                    CmdCode = Integer.parseInt(paraValue);
                    // progress as ASCII digits, length in paraX[0]
                    if (selectProgress >= 100) {
                        paraX[0] = 3;
                        paraX[1] = (byte) (selectProgress / 100 + 0x30);
                        selectProgress = selectProgress % 100;
                        paraX[2] = (byte) (selectProgress / 10 + 0x30);
                        selectProgress = selectProgress % 10;
                        paraX[3] = (byte) (selectProgress + 0x30);
                    } else if (selectProgress >= 10) {
                        paraX[0] = 2;
                        paraX[1] = (byte) (selectProgress / 10 + 0x30);
                        selectProgress = selectProgress % 10;
                        paraX[2] = (byte) (selectProgress + 0x30);
                    } else {
                        paraX[0] = 1;
                        selectProgress = selectProgress % 10;
                        paraX[1] = (byte) (selectProgress + 0x30);
                    }
                    paraY[0] = 0;
                    ActionComponent = TSIDER_V;
                    CmdFlag = 1;
                    NewAction = 1;
                }
            }
        });

        return codeBtn;
    }


    /**
     * Builds every picture box in the TPictureBox list, adding each at its end marker and starting
     * a new ImageView.
     */
    private void generatePictureBoxList(List<String> Component)
    {
        if(Component.size()<1)
            return;
        String paraName,paraValue;
        ImageView codeBtn=new ImageView(viewgroup.getContext());
        for(int i=0;i<Component.size();) {

            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                SubViewNum++;
                viewgroup.addView(codeBtn);
                codeBtn=new ImageView(viewgroup.getContext());
            }
            else
            {
                setPictureBoxAttribute(codeBtn,paraName,paraValue);
            }

        }


    }
    /**
     * Applies one picture-box attribute. ForeColor, Font and Text are accepted and ignored.
     */
    private ImageView setPictureBoxAttribute(ImageView codeBtn,String paraName,String paraValue)
    {

        if(paraName.equals("Text"))
        {
        }
        if(paraName.equals("Width"))
        {
            Size_params.width=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
            codeBtn.setPaddingRelative(0, 0, 0, 0);
        }
        if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        if(paraName.equals("ForeColor"))
        {
        }
        if(paraName.equals("Font"))
        {
        }
        if(paraName.equals("Left"))
        {
            codeBtn.setX(Integer.parseInt(paraValue));
        }
        if(paraName.equals("Top"))
        {
            codeBtn.setY(Integer.parseInt(paraValue));
        }
        if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一
        }
        if(paraName.equals("Visible"))
        {
            if(paraValue.equals("false"))
            {
                codeBtn.setVisibility(View.INVISIBLE);
            }
            else
            {
                codeBtn.setVisibility(View.VISIBLE);
            }
        }
        if(paraName.equals("ImageBounce"))
        {

            // The ImageBounce picture becomes a background that repeats along both axes, rather
            // than an image scaled to fit.
            String path=imageDir+paraValue;
            Bitmap img = BitmapFactory.decodeFile(path);

            BitmapDrawable db = new BitmapDrawable(img);
            db.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
            db.setDither(true);
            codeBtn.setBackgroundDrawable(db);

        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            codeBtn.setId(Number);
            Join_Mess[SubViewNum][0]=TPICTRUE;
            Join_Mess[SubViewNum][1]=Number;

        }


        return codeBtn;
    }

    /**
     * Builds every video view in the TMedia list. At each end marker it adds the view, gives it a
     * MediaController wired both ways, requests focus and clears the background.
     */
    private void generateMediaList(List<String> Component)
    {
        if(Component.size()<1)
            return;

        String paraName,paraValue;
        CustomVedioView codeBtn=new CustomVedioView(viewgroup.getContext());
        for(int i=0;i<Component.size();) {
            paraName = Component.get(i);
            i = i + 1;
            paraValue = Component.get(i);
            i = i + 1;
            if(paraName.equals("NAME_END")&&paraValue.equals("VALUE_END"))
            {
                SubViewNum++;
                viewgroup.addView(codeBtn);
                // The controller gets a fresh context-bound instance for each video view, linked
                // to the view in both directions so its controls drive playback.
                MediaController mediaco = new MediaController(viewgroup.getContext());
                codeBtn.setMediaController(mediaco);
                mediaco.setMediaPlayer(codeBtn);
                codeBtn.requestFocus();
                // Clearing to color 0 replaces the black background set when Name was read, since
                // the end marker comes after all attributes.
                codeBtn.setBackgroundColor(0);
                codeBtn=new CustomVedioView(viewgroup.getContext());
            }
            else
            {
                setMediaAttribute(codeBtn,paraName,paraValue);
            }

        }


    }
    /**
     * Applies one media attribute and returns the same view.
     */
    private CustomVedioView setMediaAttribute(CustomVedioView codeBtn,String paraName,String paraValue)
    {

        // These two lines run for every attribute pair, whatever its name, so each media view is
        // pointed at the same fixed video address before the branches below run.
        Uri uri = Uri.parse("http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4");
        codeBtn.setVideoURI(uri);

        if(paraName.equals("Text"))
        {
        }
        if(paraName.equals("Width"))
        {
            Size_params.width=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
            codeBtn.setPadding(0, 0, 0, 0);
            codeBtn.setPaddingRelative(0, 0, 0, 0);
        }
        if(paraName.equals("Height"))
        {
            Size_params.height=Integer.parseInt(paraValue);
            codeBtn.setLayoutParams(Size_params);
        }
        if(paraName.equals("ForeColor"))
        {
        }
        if(paraName.equals("Font"))
        {
        }
        if(paraName.equals("Left"))
        {
            codeBtn.setX(Integer.parseInt(paraValue));
        }
        if(paraName.equals("Top"))
        {
            codeBtn.setY(Integer.parseInt(paraValue));
        }
        if(paraName.equals("Name"))
        {
            codeBtn.setTag(paraValue+"_"+TagPage);//标签唯一
            // Black shows until the end marker resets the background.
            codeBtn.setBackgroundColor(Color.BLACK);
        }
        if(paraName.equals("Visible"))
        {
            if(paraValue.equals("false"))
            {
                codeBtn.setVisibility(View.INVISIBLE);
            }
            else
            {
                codeBtn.setVisibility(View.VISIBLE);
            }
        }
        else if(paraName.equals("JoinNumber"))
        {
            int Number=Integer.parseInt(paraValue);
            codeBtn.setId(Number);
            // Only this JoinNumber branch writes the Join_Mess row for the media view, using the
            // current SubViewNum.
            Join_Mess[SubViewNum][0]=TMEDIA;
            Join_Mess[SubViewNum][1]=Number;
        }


        return codeBtn;
    }
}

/*
 * Holds a text, code, level and icon, and offers static conversions between packed RGB and integer
 * hue, saturation and lightness. toHsl splits a colour into degrees and percentages. fromHsl
 * clamps its inputs, derives two bounding levels and asks hueToChannel for each channel at hue
 * offsets of plus 120, 0 and minus 120.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class Label {
   String text;
   int code;
   int level;
   Image icon;
   public Label(int id, String name, int code, int level) {
      this.text = name;
      this.code = code;
      this.level = level;
      this.icon = null;
   }

   public Label() {
   }


   /**
    * Returns {hue 0-359, saturation 0-100, lightness 0-100} using integer maths; lightness is
    * judged against 128 on the 0-255 scale before scaling. Example: 0xFF0000 gives max 255, min 0,
    * hue 0, l 127 and s 100, so {0, 100, 49}.
    */
   public static int[] toHsl(int i)
   {
       int r = i >> 16 & 0xff;
       int g = i >> 8 & 0xff;
       int b = i & 0xff;
       int min = Math.min(r, Math.min(g, b));
       int max = Math.max(r, Math.max(g, b));
       int h = 0;
       int s = 0;
       int l = 0;
       if (max == min)
       {
           h = 0;
       }
       else if (max == r)
       {
           h = (360 + 60 * (g - b) / (max - min)) % 360;
       }
       else if (max == g)
       {
           h = 120 + 60 * (b - r) / (max - min);
       }
       else if (max == b)
       {
           h = 240 + 60 * (r - g) / (max - min);
       }
       l = (max + min) / 2;
       if (max == min)
       {
           s = 0;
       }
       else if (l <= 128)
       {
           s = (max - min) * 100 / (max + min);
       }
       else
       {
           s = (max - min) * 100 / (510 - max - min);
       }
       return (new int[] {
    h, s, l * 100 / 255
});
   }


    /**
     * Maps one hue to a channel on a piecewise ramp between the low and high percentages, scaled
     * to 0-255: rising below 60, flat at high below 180, falling below 240, flat at low otherwise.
     * Hue is wrapped by at most one turn.
     */
    private static int hueToChannel(int low, int high, int hue) {
       if (hue < 0) {
          hue += 360;
       }

       if (hue > 360) {
          hue -= 360;
       }

       if (hue < 60) {
          return 255 * (low + (high - low) * 6 * hue / 360) / 100;
       } else if (hue < 180) {
          return high * 255 / 100;
       } else if (hue < 240) {
          return 255 * (low + (high - low) * 6 * (240 - hue) / 360) / 100;
       } else {
          return low * 255 / 100;
       }
    }


    public static int fromHsl(int[] hsl, boolean ignoredUnusedParameter) {
       int hue = hsl[0];
       int saturation = hsl[1];
       int lightness = hsl[2];
       if (saturation < 0 || saturation > 100) {
          if (saturation < 0) {
             saturation = 0;
          } else if (saturation > 100) {
             saturation = 100;
          }
       }

       if (lightness < 0 || lightness > 100) {
          if (lightness < 0) {
             lightness = 0;
          } else if (lightness > 100) {
             lightness = 100;
          }
       }

       int hueMod = hue % 360;
       int range = 0;
       // range is the upper level and base the lower, both in percent. Example {0, 100, 50}: range
       // 100 and base 0, so red at hue 120 is 255 while green and blue are 0, giving 0xFFFF0000.
       if (lightness < 50) {
          range = lightness * (saturation + 100) / 100;
       } else {
          range = lightness + saturation - saturation * lightness / 100;
       }

       int base = lightness * 2 - range;
       int r = hueToChannel(base, range, hueMod + 120);
       int g = hueToChannel(base, range, hueMod);
       int b = hueToChannel(base, range, hueMod - 120);
       r = Math.max(0, r);
       g = Math.max(0, g);
       b = Math.max(0, b);
       return 255 << 24 | (255 & Math.min(r, 255)) << 16 | (255 & Math.min(g, 255)) << 8 | 255 & Math.min(b, 255);
    }

}

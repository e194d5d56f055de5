/*
 * Builds a character trie from this root. addImageKey and addHandlerKey walk the key one character
 * at a time from a start index, reusing matching children or creating them, and store their
 * payload on the node for the last character. find follows the same path through getChild and
 * returns that node, or null when a character has no child. Each node keeps its children in a
 * lazily created Vector that is searched in order.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

// Character trie; each node holds its children and the payload stored at the key's last character.
public final class TrieNode {
   private char                          key;
   private Vector                        children = null;
   public int                         end;
   public Image                       image    = null;
   public Animation                   data     = null;
   public Image                       icon     = null;
   public ClothingSprite              handler  = null;

   /**
    * index must lie within text, since charAt runs before any length check. Adding "ab" from index
    * 0 creates a then b and sets b's data and icon with end 1; adding the same key again
    * overwrites that payload.
    */
   @SuppressWarnings("unchecked")
public final void addImageKey(String text, int index, Image img, Animation animation) {
      TrieNode node = this;

      while(true) {
         TrieNode next;
         char ch = text.charAt(index);
         if (node.children == null) {
            node.children = new Vector(1);
         }

         next = null;

         int i;
         TrieNode child;
         for(i = 0; i < node.children.size(); ++i) {
            if((child = (TrieNode)node.children.elementAt(i)).key == ch) {
               next = child;
               break;
            }
         }

         if (next == null) {
            (next = new TrieNode()).key = ch;
            node.children.addElement(next);
         }

         if (index + 1 >= text.length()) {
            next.data = animation;
            next.icon = img;
            next.end = index;
            return;
         }

         ++index;
         node = next;
      }
   }

   /**
    * Same walk as addImageKey, but stores only the handler, so image and handler payloads for one
    * key share a node.
    */
   @SuppressWarnings("unchecked")
public final void addHandlerKey(String text, int index, ClothingSprite sprite) {
      TrieNode node = this;

      while(true) {
         TrieNode next;
         char ch = text.charAt(index);
         if (node.children == null) {
            node.children = new Vector(1);
         }

         next = null;

         int i;
         TrieNode child;
         for(i = 0; i < node.children.size(); ++i) {
            if((child = (TrieNode)node.children.elementAt(i)).key == ch) {
               next = child;
               break;
            }
         }

         if (next == null) {
            (next = new TrieNode()).key = ch;
            node.children.addElement(next);
         }

         if (index + 1 >= text.length()) {
            next.handler = sprite;
            next.end = index;
            return;
         }

         ++index;
         node = next;
      }
   }

   /**
    * Linear scan of the children; returns the first with the given key, or null when there are
    * none.
    */
   public final TrieNode getChild(char ch) {
      TrieNode found = null;
      if (this.children != null) {
         int i = 0;

         while(true) {
            if(i < this.children.size()) {
               TrieNode child;
               if((child = (TrieNode)this.children.elementAt(i)).key != ch) {
                  ++i;
                  continue;
               }

               found = child;
            }
            break;
         }
      }

      return found;
   }

   /**
    * An empty string returns null, and a prefix of a stored key returns its inner node even though
    * no payload was stored there.
    */
   public final TrieNode find(String text) {
      int length = text.length();
      TrieNode node = this;
      TrieNode result = null;

      for(int i = 0; i < length; ++i) {
         if(node == null || (node = node.getChild(text.charAt(i))) == null) {
            return null;
         }

         if (i == length - 1) {
            result = node;
         }
      }

      return result;
   }

   public TrieNode() {
   }
}

package Ipe.Processor;

import java.util.ArrayList;
import java.util.List;

public class EcvMapListState extends EcvMapList<String, String>
        implements EcvAnnotationStateI {

  //START: methods overriding the interface
  /**
   * Convert the MapList content to a List of strings.
   * Each entry is converted into a string, in which the key is
   * separated from the value by a comma.
   * 
   */
  @Override
  public List<String> encode() {
    List<String> encodedContent = new ArrayList<>();
    for (MapListEntry<String,String> entry : getContentAsList()) {
      // Keys must not contain commas, because decode splits at the first one; values may contain
      // more.
      encodedContent.add(entry.key+","+entry.value);
    }

    return (encodedContent);
  }

  @Override
  public void decode( List<String> content ) {

    clear();

    for(String line : content) {

      int i = line.indexOf(',');
      String key = line.substring(0, i);
      // E.g. "p.Shape,p.Circle" gives key p.Shape and value p.Circle. A line with no comma makes
      // substring throw.
      String value = line.substring(i+1, line.length());

      add(key,value);

    }

  }
  
}

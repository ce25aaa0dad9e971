/*
 * Collects parameters for one request, described by a method and a relative URL.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeMap;

public class RequestBuilder
{
   public final NameValueList headers;
   public final NameValueList formParams;
   public final TreeMap headerMap;
   public final RequestMethod method;
   public final String relativeUrl;

   public final void addParam(String name, String value)
   {
      // The method's hasBody flag picks the target list: with a body the pair goes to formParams,
      // otherwise to headers.
      if(method.hasBody)
      {
         NameValueList formParams = this.formParams;
         formParams.add(name, value);
      }
      else
      {
         NameValueList headers = this.headers;
         headers.add(name, value);
      }
   }

   @Override
   public final String toString()
   {
      return "@Request(" + this.method + ' ' + relativeUrl + ')';
   }

   public RequestBuilder(RequestMethod method, String relativeUrl)
   {
      super();
      this.headers = new NameValueList();
      this.formParams = new NameValueList();

      Comparator comparator = String.CASE_INSENSITIVE_ORDER;
      // Case-insensitive ordering makes "Content-Type" and "content-type" the same key.
      this.headerMap = new TreeMap(comparator);

      new HashMap();

      this.method = method;
      this.relativeUrl = relativeUrl;
   }
}

/*
 * Serializable source that supplies a Template on request.
 */
package unnamed;

import java.io.Serializable;

public interface TemplateProvider extends Serializable {
	Template getTemplate();
}

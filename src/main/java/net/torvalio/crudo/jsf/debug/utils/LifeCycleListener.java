/*
 * JSF phase listener registered for every phase that writes a debug log line, naming the phase,
 * when each request phase starts and ends.
 */
package net.torvalio.crudo.jsf.debug.utils;

import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

import org.apache.commons.logging.LogFactory;

public class LifeCycleListener  implements PhaseListener
{
 
  public PhaseId getPhaseId() {
      return PhaseId.ANY_PHASE ;
  }
   
  public void beforePhase(PhaseEvent event)
  {
	  LogFactory.getLog(getClass()).debug("START PHASE "+event.getPhaseId() );
  }

  public void afterPhase(PhaseEvent event)
  {
	  LogFactory.getLog(getClass()).debug("END PHASE "+event.getPhaseId() );
  }

}

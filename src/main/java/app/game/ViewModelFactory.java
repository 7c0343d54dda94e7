/*
 * ViewModelProvider.Factory that builds one of eight game-detail view models, chosen by kind. Each
 * branch casts dependency to its assisted factory type, pulls the singletons it needs from that
 * factory's component.singletonComponent providers, and takes a dispatcher from DispatcherModule.
 * It then passes the captured GameViewModel into the new view model. Dependencies are fetched anew
 * on every create call, and kind, not the requested class, decides the type returned.
 */
package app.game;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.codec.AppDependencies;
import app.codec.DivisionRepository;
import app.codec.GameRepository;
import app.codec.LegendRepository;
import app.codec.ScheduleRepository;
import app.codec.TeamRepository;
import app.codec.TeamStatsRepository;

import app.di.ActivityComponent;
import app.di.InjuryAssistedFactory;
import app.di.LineupAssistedFactory;
import app.di.MatchupAssistedFactory;
import app.di.MiniGameAssistedFactory;
import app.di.OddsAssistedFactory;
import app.di.PlaysAssistedFactory;
import app.di.ScoresAssistedFactory;
import app.di.SingletonComponent;
import app.di.StatsAssistedFactory;

import app.dispatch.DispatcherModule;

import injury.InjuryViewModel;
import app.lineup.LineupViewModel;
import app.game.matchup.MatchupViewModel;
import app.minigame.MiniGameViewModel;
import app.odds.GameOddsViewModel;
import app.baseball.model.GamePlaysViewModel;
import app.scores.ui2.GameScoresViewModel;
import app.boxscore.GameStatsViewModel;

import app.nav.AppInfo;
import app.nav.Navigator;

import app.settings.ConnectivityMonitor;
import app.settings.ConnectivityNotifier;
import app.settings.GameViewModel;
import app.settings.ScheduleTextFormatter;
import app.settings.SettingsStore;
import app.settings.TeamLogoResolver;
import app.settings.ThemeProvider;

import app.tracking.Tracker;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * 0 builds Matchup, 1 Odds, 2 Plays, 3 Scores, 4 Stats, 5 Lineup and 6 Injury; any other
     * value, for example 7 or -1, builds the MiniGame view model.
     */
    public final int kind;
    /**
     * Must be the assisted factory type the chosen branch casts it to; a MatchupAssistedFactory
     * with kind 1, for instance, fails with ClassCastException in create.
     */
    public final Object dependency;
    /**
     * Handed unchanged to every view model built here.
     */
    public final GameViewModel provider;

    public ViewModelFactory(Object obj, GameViewModel gameViewModel, int i) {
        this.kind = i;
        this.dependency = obj;
        this.provider = gameViewModel;
    }

    @Override
    public final ViewModel create(Class cls) {
        switch (this.kind) {
            case 0: {
                // MatchupViewModel needs the most inputs here: ten providers plus the dispatcher,
                // with the GameViewModel and dispatcher as its last two arguments.
                ActivityComponent component = ((MatchupAssistedFactory) this.dependency).component;
                // Read through component.singletonComponent before the local alias is taken; the
                // alias on the next line refers to that same object.
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) component.singletonComponent.connectivityMonitorProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                GameRepository gameRepository = (GameRepository) singleton.gameRepositoryProvider.get();
                ConnectivityNotifier connectivityNotifier = (ConnectivityNotifier) singleton.connectivityNotifierProvider.get();
                SettingsStore settingsStore = (SettingsStore) singleton.settingsStoreProvider.get();
                ScheduleTextFormatter formatter = (ScheduleTextFormatter) singleton.scheduleTextFormatterProvider.get();
                Tracker tracker = (Tracker) singleton.trackerProvider.get();
                TeamRepository teamRepository = (TeamRepository) singleton.teamRepositoryProvider.get();
                TeamLogoResolver logoResolver = (TeamLogoResolver) singleton.teamLogoResolverProvider.get();
                Navigator navigator = (Navigator) singleton.navigatorProvider.get();
                // dispatcher() is called inside each branch, so each created view model gets the
                // value returned by its own call.
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new MatchupViewModel(connectivityMonitor, gameRepository, connectivityNotifier, settingsStore, formatter, tracker, teamRepository, logoResolver, navigator, gameViewModel, dispatcher);
            }
            case 1: {
                // GameOddsViewModel takes settings, formatter, schedule, logo, legend and division
                // sources, followed by the GameViewModel and dispatcher.
                ActivityComponent component = ((OddsAssistedFactory) this.dependency).component;
                SettingsStore settingsStore = (SettingsStore) component.singletonComponent.settingsStoreProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                ScheduleTextFormatter formatter = (ScheduleTextFormatter) singleton.scheduleTextFormatterProvider.get();
                ScheduleRepository scheduleRepository = (ScheduleRepository) singleton.scheduleRepositoryProvider.get();
                TeamLogoResolver logoResolver = (TeamLogoResolver) singleton.teamLogoResolverProvider.get();
                LegendRepository legendRepository = (LegendRepository) singleton.legendRepositoryProvider.get();
                DivisionRepository divisionRepository = (DivisionRepository) singleton.divisionRepositoryProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new GameOddsViewModel(settingsStore, formatter, scheduleRepository, logoResolver, legendRepository, divisionRepository, gameViewModel, dispatcher);
            }
            case 2: {
                // GamePlaysViewModel takes the GameViewModel first and the dispatcher last, with
                // settings, logo resolver and navigator between them.
                ActivityComponent component = ((PlaysAssistedFactory) this.dependency).component;
                SettingsStore settingsStore = (SettingsStore) component.singletonComponent.settingsStoreProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                TeamLogoResolver logoResolver = (TeamLogoResolver) singleton.teamLogoResolverProvider.get();
                Navigator navigator = (Navigator) singleton.navigatorProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new GamePlaysViewModel(gameViewModel, settingsStore, logoResolver, navigator, dispatcher);
            }
            case 3: {
                // This is the only branch where the dispatcher is not the last constructor
                // argument; the settings store follows it.
                ActivityComponent component = ((ScoresAssistedFactory) this.dependency).component;
                ScheduleTextFormatter formatter = (ScheduleTextFormatter) component.singletonComponent.scheduleTextFormatterProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                TeamLogoResolver logoResolver = (TeamLogoResolver) singleton.teamLogoResolverProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                SettingsStore settingsStore = (SettingsStore) singleton.settingsStoreProvider.get();
                GameViewModel gameViewModel = this.provider;
                return new GameScoresViewModel(gameViewModel, formatter, logoResolver, dispatcher, settingsStore);
            }
            case 4: {
                // GameStatsViewModel takes the GameViewModel first, then settings, formatter,
                // navigator, theme provider and team stats repository, with the dispatcher last.
                ActivityComponent component = ((StatsAssistedFactory) this.dependency).component;
                SettingsStore settingsStore = (SettingsStore) component.singletonComponent.settingsStoreProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                ScheduleTextFormatter formatter = (ScheduleTextFormatter) singleton.scheduleTextFormatterProvider.get();
                Navigator navigator = (Navigator) singleton.navigatorProvider.get();
                ThemeProvider themeProvider = (ThemeProvider) singleton.themeProviderProvider.get();
                TeamStatsRepository teamStatsRepository = (TeamStatsRepository) singleton.teamStatsRepositoryProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new GameStatsViewModel(gameViewModel, settingsStore, formatter, navigator, themeProvider, teamStatsRepository, dispatcher);
            }
            case 5: {
                // Same GameViewModel-first order as the stats branch, without the navigator and
                // theme provider.
                ActivityComponent component = ((LineupAssistedFactory) this.dependency).component;
                SettingsStore settingsStore = (SettingsStore) component.singletonComponent.settingsStoreProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                ScheduleTextFormatter formatter = (ScheduleTextFormatter) singleton.scheduleTextFormatterProvider.get();
                TeamStatsRepository teamStatsRepository = (TeamStatsRepository) singleton.teamStatsRepositoryProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new LineupViewModel(gameViewModel, settingsStore, formatter, teamStatsRepository, dispatcher);
            }
            case 6: {
                // Only InjuryViewModel is built with AppInfo and AppDependencies; it shares the
                // connectivity monitor and notifier sources with the matchup branch.
                ActivityComponent component = ((InjuryAssistedFactory) this.dependency).component;
                AppInfo appInfo = (AppInfo) component.singletonComponent.appInfoProvider.get();
                SingletonComponent singleton = component.singletonComponent;
                AppDependencies appDependencies = (AppDependencies) singleton.appDependenciesProvider.get();
                ConnectivityNotifier connectivityNotifier = (ConnectivityNotifier) singleton.connectivityNotifierProvider.get();
                SettingsStore settingsStore = (SettingsStore) singleton.settingsStoreProvider.get();
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) singleton.connectivityMonitorProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new InjuryViewModel(gameViewModel, appInfo, appDependencies, connectivityNotifier, settingsStore, connectivityMonitor, dispatcher);
            }
            // Reached by every kind outside 0 to 6; besides the GameViewModel it needs only the
            // logo resolver and the dispatcher.
            default: {
                TeamLogoResolver logoResolver = (TeamLogoResolver) ((MiniGameAssistedFactory) this.dependency).component.singletonComponent.teamLogoResolverProvider.get();
                Jb.u_2 dispatcher = DispatcherModule.dispatcher();
                GameViewModel gameViewModel = this.provider;
                return new MiniGameViewModel(gameViewModel, logoResolver, dispatcher);
            }
        }
    }
}
